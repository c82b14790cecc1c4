package com.lanlelia.yingchuang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

/** Asks the user to turn on notifications: left = later, right = go to the settings. */
public class NotificationAlertView extends Dialog {

    public interface ClickListenerInterface {
        void doLeft();

        void doRight();
    }

    private ClickListenerInterface clickListenerInterface;

    public NotificationAlertView(Context context) {
        super(context, R.style.UIAlertViewStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.alert_view2, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("开启通知");
        ((TextView) view.findViewById(R.id.tvMessage)).setText("开启消息通知，及时获取课程、直播和活动提醒");
        TextView tvBtnLeft = (TextView) view.findViewById(R.id.tvBtnLeft);
        TextView tvBtnRight = (TextView) view.findViewById(R.id.tvBtnRight);
        tvBtnLeft.setText("以后再说");
        tvBtnRight.setText("去开启");
        tvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doLeft();
                }
            }
        });
        tvBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doRight();
                }
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
