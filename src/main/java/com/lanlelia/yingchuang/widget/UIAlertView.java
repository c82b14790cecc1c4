/*
 * Stores the texts in the constructor and applies them in onCreate after inflating alert_view2.
 * Button taps go to a ClickListenerInterface as doLeft or doRight, and the listener is looked up
 * at tap time, so without one the taps do nothing. The five-argument constructor passes type "0",
 * the only value that keeps the right button.
 */
package com.lanlelia.yingchuang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

/**
 * Alert with a title, a message and two buttons (layout alert_view2). With a type other than "0"
 * only the left button shows. The texts are applied on the first show().
 */
public class UIAlertView extends Dialog {

    public interface ClickListenerInterface {
        void doLeft();

        void doRight();
    }

    /**
     * These are final and read only in onCreate, so the texts cannot change after construction.
     */
    private final String title, message, buttonLeftText, buttonRightText, type;
    private ClickListenerInterface clickListenerInterface;

    public UIAlertView(Context context, String title, String message, String btnleft, String btnright) {
        this(context, title, message, btnleft, btnright, "0");
    }

    public UIAlertView(Context context, String title, String message, String btnleft, String btnright, String type) {
        super(context, R.style.UIAlertViewStyle);
        this.title = title;
        this.message = message;
        this.buttonLeftText = btnleft;
        this.buttonRightText = btnright;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent; setContentView then makes the dialog window the view's
        // container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.alert_view2, null);
        setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        TextView tvBtnLeft = (TextView) view.findViewById(R.id.tvBtnLeft);
        TextView tvBtnRight = (TextView) view.findViewById(R.id.tvBtnRight);
        // A null or empty title hides its view instead of leaving a blank line above the message.
        if (title == null || "".equals(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvMessage.setText(message);
        tvBtnLeft.setText(buttonLeftText);
        tvBtnRight.setText(buttonRightText);
        // Any type but "0", null included, hides the right button, so only doLeft can be reached.
        if (!"0".equals(type)) {
            tvBtnRight.setVisibility(View.GONE);
        }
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

    /** The buttons do not dismiss the dialog themselves: the listener does. */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
