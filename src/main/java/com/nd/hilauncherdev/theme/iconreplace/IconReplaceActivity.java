/*
 * Shows the icon of the activity named by the "intent" extra, drawn at the system app icon size,
 * beside the "name" extra. The use-default button returns that bitmap with isDefault and
 * useIconMask both true. The pick button opens an image chooser, and onActivityResult decodes the
 * chosen image and returns it with both flags false. Each result also carries back the caller's
 * "id" extra and closes the screen.
 */
package com.nd.hilauncherdev.theme.iconreplace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;

/**
 * Changes an item's icon: back to the app's own icon, or to a picture the user picks. The
 * result carries the icon ("icon"), whether it is the default one ("isDefault") and whether the
 * theme's icon mask applies to it ("useIconMask").
 */
public class IconReplaceActivity extends Activity implements View.OnClickListener {

    private static final int REQUEST_PICK_IMAGE = 1;

    private Bitmap defaultIcon;

    private int iconSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icon_replace_activity);
        // Both the default icon and a picked image are made this size, so every returned icon is a
        // square of iconSize pixels.
        iconSize = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        Intent target = getIntent().getParcelableExtra("intent");
        defaultIcon = loadDefaultIcon(target);
        ((ImageView) findViewById(R.id.icon_replace_default)).setImageBitmap(defaultIcon);
        CharSequence name = getIntent().getCharSequenceExtra("name");
        ((TextView) findViewById(R.id.icon_replace_name)).setText(name);
        findViewById(R.id.icon_replace_use_default).setOnClickListener(this);
        findViewById(R.id.icon_replace_pick).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_replace_use_default) {
            // defaultIcon is null when there was no "intent" extra or its icon could not be
            // loaded, and then the button does nothing.
            if (defaultIcon != null) {
                returnIcon(defaultIcon, true, true);
            }
        } else if (v.getId() == R.id.icon_replace_pick) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything but a successful reply to our own pick request that carries a content URI is
        // ignored, and the screen stays open.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            Bitmap picked = BitmapUtils.decodeSampledBitmap(data.getData(), this, iconSize, iconSize);
            if (picked != null) {
                // The decoded bitmap may still differ from the target size, so it is scaled to
                // exactly iconSize square. A 100x60 picture is stretched, not cropped.
                returnIcon(Bitmap.createScaledBitmap(picked, iconSize, iconSize, true), false, false);
            }
        } catch (Exception e) {
            // A picture that fails to decode leaves the screen open with no result set.
            e.printStackTrace();
        }
    }

    private void returnIcon(Bitmap icon, boolean isDefault, boolean useIconMask) {
        Intent result = new Intent();
        result.putExtra("icon", icon);
        result.putExtra("isDefault", isDefault);
        result.putExtra("useIconMask", useIconMask);
        // The caller's id is handed back so it can tell which item to change, or -1 when none was
        // sent.
        result.putExtra("id", getIntent().getLongExtra("id", -1));
        setResult(RESULT_OK, result);
        finish();
    }

    /** The icon of the activity the item starts, drawn at the launcher icon size; null if none. */
    private Bitmap loadDefaultIcon(Intent target) {
        if (target == null) {
            return null;
        }
        try {
            Drawable d = getPackageManager().getActivityIcon(target);
            // ARGB_8888 keeps the icon's transparency, and the bounds must be set before drawing
            // or the drawable would not fill the bitmap.
            Bitmap b = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            d.setBounds(0, 0, iconSize, iconSize);
            d.draw(c);
            return b;
        } catch (Exception e) {
            // getActivityIcon throws when nothing matches the intent, and that counts as having no
            // default icon.
            return null;
        }
    }
}
