/*
 * Shows a consent dialog in the UIAlertViewStyle theme, with two text links and two buttons. The
 * caller constructs it, registers a ClickListenerInterface via setClicklistener and shows it; the
 * layout is inflated and wired only in init, which onCreate calls. The two links open the service
 * agreement and privacy policy pages in MyWebViewActivity. The buttons forward taps through one
 * shared listener class that maps the left view id to doLeft and the right one to doRight.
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
import com.lanlelia.yingchuang.activity.MyWebViewActivity;

public class PrivatePolicyAlertView extends Dialog{
    private  Context context;
    private String message;
    private TextView tvMessage;
    private  String title;
    private String buttonLeftText;
    private  String buttonRightText;

    /**
     * The context is stored because init inflates the layout from it later, when the dialog is
     * created rather than when it is constructed.
     */
    public PrivatePolicyAlertView(Context context) {
        super(context, R.style.UIAlertViewStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after this call, so nothing inside the dialog can be reached before
        // the first show() triggers onCreate.
        init();
    }

    public void init(){
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View  viewOfAlert = mLayoutInflater.inflate(R.layout.private_policy_alert_view,null);
        setContentView(viewOfAlert);
        tvMessage = (TextView) viewOfAlert.findViewById(R.id.tvMessage);
        TextView tvBtnLeft = (TextView) viewOfAlert.findViewById(R.id.tvBtnLeft);
        TextView tvBtnRight = (TextView) viewOfAlert.findViewById(R.id.tvBtnRight);
        TextView tvTitle = (TextView) viewOfAlert.findViewById(R.id.tvTitle);
        TextView tv_fuwu = (TextView) viewOfAlert.findViewById(R.id.tv_fuwu);
        TextView tv_yinsi = (TextView) viewOfAlert.findViewById(R.id.tv_yinsi);

        // Each button gets its own instance of the same listener class, which picks the callback
        // by the clicked view's id, so these ids must match its case labels.
        tvBtnLeft.setOnClickListener(new clickListener());
        tvBtnRight.setOnClickListener(new clickListener());
        tv_fuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is the page title shown by the web activity, here "service
                // agreement"; the privacy link below follows the same pattern.
                MyWebViewActivity.startWebView(getContext(),"服务协议","https://app.example/index.php?s=/About/disclaimers.html");
            }
        });
        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.startWebView(getContext(),"隐私政策","https://app.example/index.php?s=/About/privacy");
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        dialogWindow.setAttributes(lp);
    }

    /**
     * 点击事件回调
     */
    private  ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doLeft();
        void doRight();
    }

    private class clickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The stored callback is called without a check, so setClicklistener must have run
            // before either button is tapped.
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
     * The callback is read only at click time, so it may be set before or after show().
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface = clickListenerInterface;
    }

}
