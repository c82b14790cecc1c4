/*
 * Shows a comment-entry screen with a transparent backdrop. onCreate registers the activity with
 * MyApplication, inflates the layout, binds the annotated views with ButterKnife and then wires
 * them in setupViews. Tapping the outer layout or the back button closes the screen with a slide
 * animation. setupViews also queues an empty message to SendCommentHandler 400 ms after setup.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

public class NvDynamicSendCommentActivity extends BaseActivity2 implements View.OnClickListener {
    @BindView(R.id.nv_dynamic_send_comment_main_rl)
    RelativeLayout nvDynamicSendCommentMainRl;
    @BindView(R.id.nv_bottom_toolbar_back_btn)
    Button nvBottomToolbarBackBtn;
    @BindView(R.id.nv_bottom_toolbar_send_comment_btn)
    Button nvBottomToolbarSendCommentBtn;
    @BindView(R.id.nv_dynamic_send_comment_et)
    EditText nvDynamicSendCommentEt;

    private Handler handler = new SendCommentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_dynamic_send_comment_view);
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // inflated layout. Without it, setupViews could not reach the @BindView fields.
        ButterKnife.bind(NvDynamicSendCommentActivity.this);
        setupViews();
    }

    private void setupViews() {
        nvDynamicSendCommentMainRl.getBackground().setAlpha(0);//Background overall turbidity background setting transparency
        //Adding listeners
        nvDynamicSendCommentMainRl.setOnClickListener(this);
        nvBottomToolbarBackBtn.setOnClickListener(this);
        nvBottomToolbarSendCommentBtn.setOnClickListener(this);
        //延迟400毫秒发送消息给handler
        handler.sendEmptyMessageDelayed(0, 400);
    }

    /**
     * 按钮点击事件监听器
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // Taps on the outer layout (outside the input) and on the back button both close the
        // screen. Any other id, including the send button, leaves the switch with no effect.
        switch (v.getId()) {
            case R.id.nv_dynamic_send_comment_main_rl:
            case R.id.nv_bottom_toolbar_back_btn:
                nvDynamicSendCommentMainRl.getBackground().setAlpha(0);//background transparency背景整体浑浊背景设置透明度关闭
                // overridePendingTransition is called right after finish() so that this close uses
                // the push_up exit animation.
                finish();
                //使用次带有添加动画的结束Activity，定义Activity退出的属性动画
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
        }
    }
}
