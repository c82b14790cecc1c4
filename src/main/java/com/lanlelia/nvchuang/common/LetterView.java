/*
 * A View that draws a string of index letters, one per row, in equal-height cells down its height.
 * While touched, it maps the finger's y to a cell and reports that letter to the listener each
 * time the cell changes. The last reported cell is remembered until the touch ends, so a drag
 * within one cell reports once. With no letters, nothing is drawn and touches are not taken.
 */
package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The vertical A-Z index beside a contact list: touching a letter reports it. */
public class LetterView extends View {

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String letters = "";
    private OnLetterChangeListener listener;
    /**
     * Index of the last reported letter, or -1 when no touch is active, so the first touch always
     * reports.
     */
    private int current = -1;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** letters holds one index letter per character; count is the number of letters to show. */
    public void setLetters(String letters, int count) {
        // Keeps at most count characters. For example, "ABCDE" with count 3 shows "ABC". A null
        // string clears the view.
        this.letters = letters == null ? "" : letters.substring(0, Math.min(count, letters.length()));
        invalidate();
    }

    public void clearLetters() {
        letters = "";
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length() == 0) {
            return;
        }
        // Each letter gets an equal share of the height, and its baseline sits three quarters of
        // the way down its cell. With a height of 260 and 26 letters, cells are 10 px, and letter
        // 3's baseline is at 37.5.
        float cell = (float) getHeight() / letters.length();
        for (int i = 0; i < letters.length(); i++) {
            canvas.drawText(String.valueOf(letters.charAt(i)), getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length() == 0) {
            return false;
        }
        // Lifting or cancelling only resets the remembered cell, so touching the same letter again
        // reports it again.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            current = -1;
            return true;
        }
        // The y position is scaled to a cell index. With a height of 260 and 26 letters, y = 35
        // gives 3.5, which truncates to 3. The clamp keeps drags above or below the view on the
        // first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.length());
        index = Math.max(0, Math.min(letters.length() - 1, index));
        if (index != current) {
            current = index;
            if (listener != null) {
                listener.onLetterChanged(String.valueOf(letters.charAt(index)));
            }
        }
        return true;
    }
}
