/*
 * A Universal Image Loader displayer that wraps each loaded bitmap in a drawable. The drawable
 * fills a rounded rectangle inset by the margin with the bitmap through a shader, then strokes a
 * border of the given colour and width on the same rectangle. The radius, margin and border
 * settings are shared by every drawable this displayer creates.
 */
package com.lanlelia.nvchuang.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/** Shows a loaded picture with rounded corners (radius px), an inset (margin px) and a border (colour, width px). */
public class MyRoundedBitmapDisplayer implements BitmapDisplayer {
    private final int cornerRadius;
    private final int margin;
    private final int borderColor;
    private final float borderWidth;

    public MyRoundedBitmapDisplayer(int cornerRadius, int margin, int borderColor, float borderWidth) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Replaces the target's image with a new rounded drawable for each loaded bitmap. The
        // loading source is not used.
        imageAware.setImageDrawable(new RoundedDrawable(bitmap));
    }

    private class RoundedDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final Bitmap bitmap;

        RoundedDrawable(Bitmap bitmap) {
            this.bitmap = bitmap;
            // A clamped BitmapShader paints the bitmap's own pixels inside the rounded shape, so
            // the corners outside the shape stay transparent.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            // The stroke is centred on the rectangle's edge, so half the border width falls inside
            // the picture.
            border.setStrokeWidth(borderWidth);
        }

        @Override
        public void draw(Canvas canvas) {
            // The rectangle uses the bitmap's own size, not the drawable bounds. For a 200 by 200
            // bitmap with margin 4, it spans 4,4 to 196,196.
            rect.set(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            // The border is drawn after the fill, so it stays on top of the picture.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, border);
        }

        @Override
        public int getIntrinsicWidth() {
            // The intrinsic size is the bitmap's full size, margin included.
            return bitmap.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmap.getHeight();
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filter apply to the picture paint only, not to the border.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners and the margin are left
            // transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
