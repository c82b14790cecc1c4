/*
 * Binds mini-MBA course entries in one of two forms, chosen by the item's istest flag. The exam
 * form has a test background, an exam button whose text depends on whether the user has passed,
 * and a certificate view shown only after passing. The course form has the issue number, price,
 * cover and video/audio/detail actions. Both forms route clicks to one caller-supplied listener.
 * The bottom and test sections are toggled in each branch because rows are recycled between the
 * two forms.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.ReadListBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.List;

public class NewembaAdapter extends BaseQuickAdapter<ReadListBean.DataBean.MemberBean, BaseViewHolder> {
    private Context context;
    private View.OnClickListener listener;

    public NewembaAdapter(Context context, List<ReadListBean.DataBean.MemberBean> data, View.OnClickListener listener) {
        super(R.layout.min_mba_course_view,data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadListBean.DataBean.MemberBean item) {
        try{
            boolean istest = item.isIstest();
            boolean pass = item.isPass();
            if(istest){
                ImageView iv = helper.getView(R.id.nv_course_store_item_pic_iv);
                LinearLayout rl = helper.getView(R.id.item_rl);
                LinearLayout ll_test = helper.getView(R.id.test_ll);
                LinearLayout bottom_ll = helper.getView(R.id.bottom_ll);
                Glide.with(context).load(MyUtils.getStr(item.getTestbg())).into(iv);
                // The course actions at the bottom do not apply to an exam card.
                bottom_ll.setVisibility(View.GONE);
                TextView check = helper.getView(R.id.id_check);
                TextView id_take_a_test = helper.getView(R.id.id_take_a_test);
                // If passed, show the certificate view and offer a retake; if not, hide it and
                // invite the first attempt.
                if(pass){
                    check.setVisibility(View.VISIBLE);
                    id_take_a_test.setText("再次考试");
                }else {
                    check.setVisibility(View.GONE);
                    id_take_a_test.setText("参加考试获取证书");
                }
                ll_test.setVisibility(View.VISIBLE);
                rl.setOnClickListener(listener);
                check.setOnClickListener(listener);
                id_take_a_test.setOnClickListener(listener);
                // Only the row carries the item as its tag; the check and exam buttons get the
                // listener but no tag here.
                rl.setTag(item);
            }else {
                LinearLayout bottom_ll = helper.getView(R.id.bottom_ll);
                LinearLayout ll_test = helper.getView(R.id.test_ll);
                bottom_ll.setVisibility(View.VISIBLE);
                ll_test.setVisibility(View.GONE);
                // An empty or null issue number writes an empty label, so a recycled row does not
                // keep another item's issue.
                if(!TextUtils.isEmpty(item.getBooknum())){
                    helper.setText(R.id.classnum, "第" + item.getBooknum() + "期");
                }else {
                    helper.setText(R.id.classnum, "");
                }
                // Price label: for example, a class money of 99 becomes 99元.
                helper.setText(R.id.jiage,item.getClass_money()+"元");
                ImageView iv = helper.getView(R.id.nv_course_store_item_pic_iv);
                Glide.with(context).load(MyUtils.getStr(item.getCover())).into(iv);
        /*
        视频播放，音频播放，详情
         */
                LinearLayout video = helper.getView(R.id.readmetting_video);
                LinearLayout audio = helper.getView(R.id.readmetting_audio);
                LinearLayout rl = helper.getView(R.id.item_rl);

                video.setOnClickListener(listener);
                audio.setOnClickListener(listener);
                rl.setOnClickListener(listener);
                video.setTag(item);
                audio.setTag(item);
                rl.setTag(item);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
