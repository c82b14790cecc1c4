/*
 * Displays a drawable through two matrices. base fits the image centered into the view with its
 * aspect ratio kept. zoom holds the user's pinch, drag and double-tap changes in view coordinates.
 * Every gesture edits zoom only and then calls apply, which multiplies base and zoom into shown
 * and sets that as the image matrix. A new drawable resets zoom and refits; a size change refits
 * but keeps zoom.
 */
package com.lanlelia.nvchuang.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An image view that fits its picture and lets it be pinched (1x to 4x), dragged, and double-tapped
 * to 2x and back; a single tap goes to the OnViewTapListener.
 */
public class PhotoView extends ImageView {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Recomputed by fit whenever the drawable or view size changes; gestures never touch it.
     */
    private final Matrix base = new Matrix();
    /**
     * Identity until a gesture; reset by a new drawable or by double-tapping back out.
     */
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnViewTapListener tapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // Clamps each step so the zoom stays between 1 and 4: at scale 3 a pinch factor of
                // 2 is cut to 4/3, ending at exactly 4.
                float factor = Math.max(1f / scale, Math.min(4f / scale, detector.getScaleFactor()));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX/Y are measured as previous minus current position, so negating them
                // moves the image with the finger.
                zoom.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 1.01 rather than 1 allows for float drift after pinching back to the minimum.
                // Above it a double tap returns to the fitted view; otherwise it doubles around
                // the tap point.
                if (currentScale() > 1.01f) {
                    zoom.reset();
                } else {
                    zoom.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed taps arrive only once a double tap is ruled out, so a double tap never
                // also reaches the listener.
                if (tapListener != null) {
                    tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    private float currentScale() {
        float[] values = new float[9];
        zoom.getValues(values);
        // Only the x scale is read; the gestures here scale x and y equally and never rotate, so
        // this is the zoom level.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed; zoom is reset before fit so apply combines the new base
        // with identity.
        zoom.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // Skips until layout has given the view a width and the drawable reports a size;
        // onSizeChanged calls fit again once the view is measured.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio: a 200x100 image in a 400x400 view is scaled by 2 to
        // 400x200 and shifted down 100.
        base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    private void apply() {
        shown.set(base);
        // postConcat applies zoom after base, so zoom acts in view coordinates, matching the focus
        // and tap points the gestures pass in.
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; returning true keeps the rest of each gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
