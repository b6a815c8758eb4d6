package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.MotionEvent;
import android.view.View;

import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

/**
 * The finger (particle) effect: while it runs and the particle effect setting is on, each touch
 * on the host view leaves a particle under the finger that disappears shortly after. The particle
 * is the "finger_effect_particle_pic" of the theme chosen for the effect, else a light dot.
 */
public class FingerEffect implements View.OnTouchListener {

    static final String PARTICLE_KEY = "finger_effect_particle_pic";
    static final long PARTICLE_LIFE = 300L;

    private final View host;
    private final int size;
    private boolean running;
    private boolean paused;
    private String particleThemeId;
    private Drawable themePicture;

    public FingerEffect(View host) {
        this.host = host;
        this.size = (int) (24 * host.getResources().getDisplayMetrics().density);
    }

    public void start() {
        running = true;
        paused = false;
        host.setOnTouchListener(this);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (running && !paused && SettingsPreferences.getInstance2().getParticleEffect() != 0
                && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            showParticle((int) event.getX(), (int) event.getY());
        }
        // The touch goes on to the host as usual.
        return false;
    }

    private void showParticle(int x, int y) {
        final Drawable particle = createParticle();
        particle.setBounds(x - size / 2, y - size / 2, x + size / 2, y + size / 2);
        host.getOverlay().add(particle);
        host.postDelayed(new Runnable() {
            @Override
            public void run() {
                host.getOverlay().remove(particle);
            }
        }, PARTICLE_LIFE);
    }

    private Drawable createParticle() {
        String themeId = SettingsPreferences.getInstance2().getParticleEffectThemeId();
        if (themeId == null || !themeId.equals(particleThemeId)) {
            // The theme's picture is read once per theme; each particle draws its own copy.
            particleThemeId = themeId;
            themePicture = ThemeResourceManager.getInstance().getTheme(themeId == null ? "0" : themeId)
                    .getDrawable(PARTICLE_KEY, false);
        }
        if (themePicture != null && themePicture.getConstantState() != null) {
            return themePicture.getConstantState().newDrawable().mutate();
        }
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(0xB0FFFFFF);
        return dot;
    }
}
