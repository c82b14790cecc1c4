/*
 * Renders hot comments: the author name with a fallback, the avatar, date, text, praise count and
 * a praise icon whose colour shows whether the current user praised it. The praise area of every
 * row gets the caller's shared click listener and carries the whole comment as its tag. The
 * listener uses getTag to recover which comment was tapped.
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

public class HotCommentAdapter extends BaseQuickAdapter<CommentBean.DataBean.HotBean, BaseViewHolder> {
    Context context;
    View.OnClickListener mlistener;

    public HotCommentAdapter(Context context, List<CommentBean.DataBean.HotBean> data, View.OnClickListener mlistener) {
        super(R.layout.nv_course_comments_item, data);
        this.context=context;
        this.mlistener=mlistener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean.HotBean item) {
        String real_name = item.getReal_name();
        String icon = item.getIcon();

        // A null or empty name is shown as "未知" instead of a blank.
        if (TextUtils.isEmpty(real_name)) {
            real_name = "未知";
        }

        CircleImageView id_head=helper.getView(R.id.id_head);

        LinearLayout id_praise_ll=helper.getView(R.id.id_praise_ll);
        // One listener serves all rows; the setTag(item) below is what tells the rows apart when
        // it fires.
        id_praise_ll.setOnClickListener(mlistener);
        id_praise_ll.setTag(item);

        helper.setText(R.id.id_name,real_name);

        icon=MyUtils.getStr(icon);
        // Falls back to the bundled default avatar when the converted icon string is empty.
        if(TextUtils.isEmpty(icon)){
            Glide.with(context).load(R.mipmap.default_icon).into(id_head);
        }else{
            Glide.with(context).load(icon).into(id_head);
        }


        // The count goes through Integer.parseInt, so a null, empty or non-numeric praise_num
        // throws NumberFormatException out of convert.
        int praise_num=Integer.parseInt(item.getPraise_num());
        TextView id_praise_num=helper.getView(R.id.id_praise_num);
        helper.setText(R.id.id_date,item.getCreate_time());
        helper.setText(R.id.id_content,item.getContent());

        id_praise_num.setText(""+praise_num);

        ImageView iv_praise=helper.getView(R.id.iv_praise);



        // is_praise is compared as text, so the number 1 and the string "1" both match; any other
        // value leaves the colour and icon that the recycled view last had.
        if(("1").equals(""+item.getIs_praise())){
            id_praise_num.setTextColor(context.getResources().getColor(R.color.nv_color));
            Glide.with(context).load(R.mipmap.nv_praise_red_icon).into(iv_praise);
        }else if(("0").equals(""+item.getIs_praise())){
            id_praise_num.setTextColor(context.getResources().getColor(R.color.my_info_text_color));
            Glide.with(context).load(R.mipmap.nv_praise_gray_icon).into(iv_praise);
        }
    }


}
