/*
 * Decodes the picture named by the "image_path" extra once in onCreate and keeps it in the bitmap
 * field, which onClick later crops and hands to WallpaperManager. If no path is given or the file
 * cannot be decoded, a toast shows and the activity finishes before any layout is built. The
 * layout is the picture above one button. A tap sets RESULT_OK only on success, shows a toast on
 * failure, and finishes either way.
 */
package com.nd.hilauncherdev.kitset.crop;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.android.pandahome2.R;

/**
 * Shows the picture at the "image_path" extra and sets it as the wallpaper, cut to the screen's
 * shape around its centre.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("image_path");
        // decodeFile returns null for an unreadable file, and a missing extra is not decoded at
        // all, so both cases end in the toast below.
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Toast.makeText(this, R.string.crop_image_unreadable, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        // Height 0 with weight 1 makes the picture fill whatever space the button leaves.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button applyButton = new Button(this);
        applyButton.setText(R.string.crop_image_set_wallpaper);
        applyButton.setOnClickListener(this);
        root.addView(applyButton);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        try {
            WallpaperManager.getInstance(this).setBitmap(crop(bitmap));
            // Reached only if setBitmap did not throw, so the caller sees RESULT_OK only for a
            // wallpaper that was set.
            setResult(RESULT_OK);
        } catch (Exception e) {
            Toast.makeText(this, R.string.crop_image_failed, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /**
     * The largest centred part of the picture with the screen's width-to-height ratio.
     */
    private Bitmap crop(Bitmap source) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        // The multiplication is done in long so that large pictures cannot overflow int. Example:
        // a 1000x1000 picture on a 1080x1920 screen gives cropH = 1000*1920/1080 = 1777.
        int cropH = (int) ((long) w * dm.heightPixels / dm.widthPixels);
        if (cropH > h) {
            cropH = h;
            // Continuing that example, 1777 > 1000, so cropH = 1000 and cropW = 1000*1080/1920 =
            // 562.
            cropW = (int) ((long) h * dm.widthPixels / dm.heightPixels);
        }
        // The crop starts at x = (1000-562)/2 = 219, y = 0 in that example; Math.max keeps
        // createBitmap from getting a zero width or height.
        return Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, Math.max(1, cropW), Math.max(1, cropH));
    }
}
