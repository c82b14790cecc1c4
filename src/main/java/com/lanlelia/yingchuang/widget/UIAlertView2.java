/*
 * Shows a general two-button alert whose title, message and button labels are passed to the
 * constructor. The constructor only stores them; inite applies them when onCreate runs. An empty
 * title hides the title view, and the message is drawn in a fixed resource color. Button taps go
 * through one inner listener that switches on view id and calls doLeft or doRight on the callback
 * set with setClicklistener.
 */
package com.lanlelia.yingchuang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

public class UIAlertView2 extends Dialog{

    private Context context;
    private String title,message;
   private String buttonLeftText,buttonRightText;

    /**
     * Nothing is bound here, and there are no setters, so these values are fixed for the dialog's
     * lifetime.
     */
    public UIAlertView2(Context context, String title, String message,
                        String btnleft, String btnright) {
        super(context,R.style.UIAlertViewStyle);
        this.context=context;
        this.title=title;
        this.message=message;
        this.buttonLeftText=btnleft;
        this.buttonRightText=btnright;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inite();
    }


    public void inite(){
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View  viewOfAlert = mLayoutInflater.inflate(R.layout.alert_view2,null);
        setContentView(viewOfAlert);
        tvMessage=(TextView)viewOfAlert.findViewById(R.id.tvMessage);
        TextView tvBtnLeft=(TextView)viewOfAlert.findViewById(R.id.tvBtnLeft);
        TextView tvBtnRight=(TextView)viewOfAlert.findViewById(R.id.tvBtnRight);
        TextView tvTitle=(TextView)viewOfAlert.findViewById(R.id.tvTitle);
        //判断文本是否为空
        if("".equals(title)){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setText(title);
        }

        tvMessage.setText(message);
        // This color is set in code after the layout is inflated, so it replaces any message color
        // declared in alert_view2.
        tvMessage.setTextColor(context.getResources().getColor(R.color.gray_333));

        tvBtnLeft.setText(buttonLeftText);
        tvBtnRight.setText(buttonRightText);

        tvBtnLeft.setOnClickListener(new clickListener());
        tvBtnRight.setOnClickListener(new clickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        dialogWindow.setAttributes(lp);
    }

    /**
     * This field is assigned only in inite, so it is null until the dialog has been created.
     */
    private TextView tvMessage;

    /**
     * 点击事件回调
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doLeft();
        void doRight();
    }

    private class clickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The callback is dereferenced without a check, so setClicklistener must be called
            // before either button can be tapped.
            switch (v.getId()) {
                case R.id.tvBtnLeft:
                    clickListenerInterface.doLeft();
                    break;
                case R.id.tvBtnRight:
                    clickListenerInterface.doRight();
                    break;
                default:
                    break;
            }

        }
    }
    /**
     * Any earlier callback is replaced; because it is read only at click time, it may be set
     * before or after show().
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface = clickListenerInterface;
    }

}
