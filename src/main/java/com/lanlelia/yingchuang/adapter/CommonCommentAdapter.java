/*
 * Binds comments into rows. Each bind fills the name (with "未知" when the name is empty), avatar,
 * date, content and praise count, then picks the praise colour and icon from is_praise. The praise
 * area of every row shares the listener passed in and carries its comment as tag. So the caller's
 * handler works out which comment was praised from the clicked view's tag.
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
import com.lanlelia.yingchuang.bean.CommentBean;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.widget.CircleImageView;

import java.util.List;

public class CommonCommentAdapter extends BaseQuickAdapter<CommentBean.DataBean.CommonBean,BaseViewHolder>{

    Context context;
    View.OnClickListener mlistener;

    public CommonCommentAdapter(Context context, List<CommentBean.DataBean.CommonBean> lists, View.OnClickListener listener) {
        super(R.layout.nv_course_comments_item, lists);
        this.context = context;
        this.mlistener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean.CommonBean item) {
        String name = TextUtils.isEmpty(item.getReal_name()) ? "未知" : item.getReal_name();
        String url = MyUtils.getStr(item.getIcon());
        CircleImageView circleImageView = helper.getView(R.id.id_head);

        LinearLayout praise_ll = helper.getView(R.id.id_praise_ll);
        praise_ll.setOnClickListener(mlistener);
        praise_ll.setTag(item);

        helper.setText(R.id.id_name, name);
        // An empty avatar url loads the bundled default icon instead, so a recycled row always
        // replaces the previous avatar.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(R.mipmap.default_icon).into(circleImageView);
        } else {
            Glide.with(context).load(url).into(circleImageView);
        }

        int praise_num = item.getPraise_num();
        TextView praise_num_tv = helper.getView(R.id.id_praise_num);

        helper.setText(R.id.id_date, item.getCreate_time());

        helper.setText(R.id.id_content, item.getContent());

        // is_praise: 0 未点赞 1 已经点赞

        praise_num_tv.setText("" + praise_num);
        ImageView img = helper.getView(R.id.iv_praise);
        // Appending "" turns is_praise into a string whatever its type, so both 1 and "1" match. A
        // value other than 0 or 1 changes neither the colour nor the icon, and the recycled row
        // keeps what it showed before.
        if ("1".equals(item.getIs_praise() + "")) {
            praise_num_tv.setTextColor(context.getResources().getColor(R.color.nv_color));
            Glide.with(context).load(R.mipmap.nv_praise_red_icon).into(img);
        } else if ("0".equals(item.getIs_praise() + "")) {
            praise_num_tv.setTextColor(context.getResources().getColor(R.color.my_info_text_color));
            Glide.with(context).load(R.mipmap.nv_praise_gray_icon).into(img);
        }

    }
}
