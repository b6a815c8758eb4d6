package com.nd.weather.widget.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.weather.model.WeatherResult;

import java.io.File;

/**
 * Draws the weather widget: the skin's background (its bg.png, else its colour) with the city,
 * temperature and sky of the result, the last line marked when the weather is old (dirty).
 */
public class SkinRenderer {

    private final Context context;
    private final int layoutType;
    private WeatherResult result;
    private SkinConfig skin = new SkinConfig(null);
    private boolean dirty;

    /** layoutType 0 is the 4x1 widget, 1 the 4x2. */
    public SkinRenderer(Context context, int layoutType) {
        this.context = context;
        this.layoutType = layoutType;
    }

    public void setResult(WeatherResult result) {
        this.result = result;
    }

    public void setSkin(SkinConfig skin) {
        if (skin != null) {
            this.skin = skin;
        }
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public int getLayoutType() {
        return layoutType;
    }

    /** The line the widget shows, "" without weather. */
    public String getText() {
        String text = result == null ? "" : result.getInfo().getText();
        return dirty && text.length() > 0 ? text + " *" : text;
    }

    public Bitmap render() {
        float density = context.getResources().getDisplayMetrics().density;
        int w = (int) (320 * density);
        int h = (int) ((layoutType == 0 ? 80 : 160) * density);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Bitmap bg = skin.path == null ? null : BitmapFactory.decodeFile(new File(skin.path, "bg.png").getPath());
        if (bg != null) {
            canvas.drawBitmap(bg, null, new android.graphics.Rect(0, 0, w, h), null);
        } else {
            canvas.drawColor(skin.backgroundColor);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(skin.textColor);
        paint.setTextSize(20 * density);
        canvas.drawText(getText(), 12 * density, h / 2f, paint);
        return bitmap;
    }
}
