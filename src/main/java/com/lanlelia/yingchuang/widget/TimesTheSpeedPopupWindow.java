/*
 * Shows a full-screen popup for choosing a speed multiplier of 1.0, 1.25, 1.5 or 2.0. The
 * constructor inflates the layout and uses initViewColor to highlight the option matching
 * currentSpeed. It then attaches the caller's single click listener to all four options and tags
 * each option with its speed. Touches that reach the root view instead of an option close the
 * popup when the finger lifts.
 */
package com.lanlelia.yingchuang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

public class TimesTheSpeedPopupWindow extends PopupWindow{
    float speed;


    private View  mView;
    private TextView tvPopSeep1;
    private TextView tvPopSeep2;
    private TextView tvPopSeep3;
    private TextView tvPopSeep4;

    /**
     * onClickListener is shared by all four options and must tell them apart by the view's tag.
     * currentSpeed only chooses the highlighted option.
     */
    public TimesTheSpeedPopupWindow(Context context, View.OnClickListener onClickListener,float currentSpeed){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_speed,null);
        tvPopSeep1 = (TextView) mView.findViewById(R.id.tv_pop_seep1);
        tvPopSeep2 = (TextView) mView.findViewById(R.id.tv_pop_seep2);
        tvPopSeep3 = (TextView) mView.findViewById(R.id.tv_pop_seep3);
        tvPopSeep4 = (TextView) mView.findViewById(R.id.tv_pop_seep4);
        // This call must follow the four findViewById calls, because initViewColor writes the
        // backgrounds of those fields.
        initViewColor(context,currentSpeed);

        tvPopSeep1.setOnClickListener(onClickListener);
        tvPopSeep2.setOnClickListener(onClickListener);
        tvPopSeep3.setOnClickListener(onClickListener);
        tvPopSeep4.setOnClickListener(onClickListener);
        // The tags are boxed Floats, so the listener reads the choice back with a Float cast;
        // tapping the second option yields 1.25f.
        tvPopSeep1.setTag(1.0f);
        tvPopSeep2.setTag(1.25f);
        tvPopSeep3.setTag(1.5f);
        tvPopSeep4.setTag(2.0f);

        /*设置pop的视图*/
        setContentView(mView);

        /*设置pop窗口的宽高*/
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Filling the screen in both directions means taps outside the options land on mView
        // itself and reach the touch listener below.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        /*设置pop可以点击*/
        setFocusable(true);

       /*设置pop点击外部区域消失*/
        setBackgroundDrawable(new ColorDrawable(0x10000000));

       /*设置pop的触屏事件*/
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP dismisses the popup. Returning true for every event, including
                // ACTION_DOWN, is what keeps the rest of the gesture coming to this listener. The
                // options are clickable and consume their own touches, so choosing a speed does
                // not close the popup here; that is left to the caller's listener.
                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Speeds are compared with exact float equality. This works for these four values because each
     * has an exact binary form. For example, 1.5f gives the third option the rect_bg drawable and
     * the other three a flat color. Any other value, such as 1.75f, matches no branch and leaves
     * every option with its layout default.
     */
    public void initViewColor(Context mContext, float currentSpeed){
        if (currentSpeed==1.0f){
            tvPopSeep1.setBackground(mContext.getResources().getDrawable(R.drawable.rect_bg));
            tvPopSeep2.setBackgroundColor(Color.parseColor("#CACECC"));
            tvPopSeep3.setBackgroundColor(Color.parseColor("#CACECC"));
            tvPopSeep4.setBackgroundColor(Color.parseColor("#CACECC"));
        }else if (currentSpeed==1.25f){
            tvPopSeep2.setBackground(mContext.getResources().getDrawable(R.drawable.rect_bg));
            tvPopSeep1.setBackgroundColor(Color.parseColor("#CACECC"));
            tvPopSeep3.setBackgroundColor(Color.parseColor("#CACECC"));
            tvPopSeep4.setBackgroundColor(Color.parseColor("#CACECC"));
        }else if (currentSpeed==1.5f){
            tvPopSeep3.setBackground(mContext.getResources().getDrawable(R.drawable.rect_bg));
            tvPopSeep2.setBackgroundColor(Color.parseColor("#CACECC"));
            tvPopSeep1.setBackgroundColor(Color.parseColor("#CACECC"));
            tvPopSeep4.setBackgroundColor(Color.parseColor("#CACECC"));
        }else if (currentSpeed==2.0f){
            tvPopSeep4.setBackground(mContext.getResources().getDrawable(R.drawable.rect_bg));
            tvPopSeep2.setBackgroundColor(Color.parseColor("#CACECC"));
            tvPopSeep3.setBackgroundColor(Color.parseColor("#CACECC"));
            tvPopSeep1.setBackgroundColor(Color.parseColor("#CACECC"));
        }
    }


}
