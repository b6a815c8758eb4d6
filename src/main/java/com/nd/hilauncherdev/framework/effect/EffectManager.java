package com.nd.hilauncherdev.framework.effect;

/**
 * Holds the screen switch effect chosen in the settings (an index into the screen effects list,
 * 0 the plain slide), which the screens read while they scroll.
 */
public class EffectManager {

    private static int currentEffect;

    public static void setCurrentEffect(int effect) {
        currentEffect = effect;
    }

    /** Makes the effect the one used from the next scroll on. */
    public static void applyScreenEffect(int effect) {
        setCurrentEffect(effect);
    }

    public static int getCurrentEffect() {
        return currentEffect;
    }
}
