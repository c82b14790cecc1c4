/*
 * Builds a title bar in code inside a RelativeLayout: a back arrow pinned left, a single-line
 * title centred and a text button pinned right, all sized in dp converted with the screen density.
 * The first texts and the right button's visibility come from the YcBaseTitle styleable, and the
 * setters change them later. Clicks go to two optional listener fields that are read at click
 * time, so they can be set at any point after construction.
 */
package com.lanlelia.yingchuang.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

/**
 * The title bar of the app's screens: a back button on the left (finishes the activity unless a
 * LeftOnClick is set), the title in the middle and an optional text button on the right.
 * XML attributes (app namespace): titleStr, rightStr, showRighttv (default: shown when rightStr is set).
 */
public class BaseTitle extends RelativeLayout {

    public interface RightOnClick {
        void click();
    }

    /**
     * When set, this replaces the back arrow's default of finishing the hosting Activity.
     */
    public interface LeftOnClick {
        void click();
    }

    private final TextView titleView;
    private final TextView rightView;
    private RightOnClick rightOnClick;
    private LeftOnClick leftOnClick;

    public BaseTitle(Context context) {
        this(context, null);
    }

    public BaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YcBaseTitle);
        String title = a.getString(R.styleable.YcBaseTitle_titleStr);
        String right = a.getString(R.styleable.YcBaseTitle_rightStr);
        // When the XML leaves showRighttv out, the button shows only if rightStr is non-empty.
        boolean showRight = a.getBoolean(R.styleable.YcBaseTitle_showRighttv, !TextUtils.isEmpty(right));
        a.recycle();
        // A background given in XML is kept; only a bar with none is painted white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setMinimumHeight(dp(48));
        int pad = dp(12);

        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.abc_ic_ab_back_material);
        back.setColorFilter(Color.parseColor("#333333"));
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setPadding(pad, 0, pad, 0);
        LayoutParams backLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backLp.addRule(ALIGN_PARENT_LEFT);
        addView(back, backLp);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing happens only with no listener set, and only when the view's context is
                // itself an Activity rather than a wrapper around one.
                if (leftOnClick != null) {
                    leftOnClick.click();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(title);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        // The 60 dp margins keep a long title from running under the arrow or the right button;
        // past that width it ends in an ellipsis.
        titleLp.leftMargin = titleLp.rightMargin = dp(60);
        addView(titleView, titleLp);

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setTextColor(Color.parseColor("#333333"));
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(pad, 0, pad, 0);
        rightView.setText(right);
        rightView.setVisibility(showRight ? VISIBLE : GONE);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightLp);
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightOnClick != null) {
                    rightOnClick.click();
                }
            }
        });
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel. At density 2.625, 12 dp is 31.5 px, plus 0.5 gives 32.0 and
        // the cast gives 32; without the 0.5 the cast would cut it down to 31.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setRightOnClickLinstner(RightOnClick rightOnClick) {
        this.rightOnClick = rightOnClick;
    }

    public void setLeftOnClickListener(LeftOnClick leftOnClick) {
        this.leftOnClick = leftOnClick;
    }

    public void setTitleStr(String title) {
        titleView.setText(title);
    }

    public String getRightStr() {
        return rightView.getText().toString();
    }

    public void setRightStr(String right) {
        rightView.setText(right);
    }

    /**
     * Only the visibility changes; the text and the listener stay, so showing it again brings back
     * the same button.
     */
    public void isShowRighttv(boolean show) {
        rightView.setVisibility(show ? VISIBLE : GONE);
    }
}
