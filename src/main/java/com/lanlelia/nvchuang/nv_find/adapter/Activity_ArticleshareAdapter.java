/*
 * Feeds a ListView from a caller-supplied list of ArticleBean rows, each showing a picture, a
 * title and a read count in the articleadapterlayout layout. getView reuses recycled row views
 * through a ViewHolder kept in the view's tag. It loads the picture with Glide, and on every bind
 * it passes the row's URL to LinkTrackUtils under the key "url".
 */
package com.lanlelia.nvchuang.nv_find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlelia.nvchuang.nv_find.bean.ArticleBean;
import com.lanlelia.nvchuang.nv_find.utils.LinkTrackUtils;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

public class Activity_ArticleshareAdapter<articlesharebean> extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	//用于显示图片的model
    private ArrayList<ArticleBean> items;
    private ArticleBean currentItem;
    /**
     * The caller's list is stored by reference, so edits to it reach the screen only after
     * notifyDataSetChanged. It must not be null, because getCount calls size on it directly.
     */
    public Activity_ArticleshareAdapter(ArrayList<ArticleBean> items,Context context) {
        super();
        this.items=items;
        inflater=LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentItem=items.get(position);
        ViewHolder holder;
        if (convertView==null) {
            // The views are looked up only once, when a row is first inflated, and cached in the
            // tag; a recycled convertView already carries its ViewHolder, so the else branch just
            // reads it back.
            convertView=inflater.inflate(R.layout.articleadapterlayout, null);
            holder=new ViewHolder(this);
            holder.title=(TextView)convertView.findViewById(R.id.nv_course_store_item_title_tv);
            holder.readnum=(TextView)convertView.findViewById(R.id.nv_course_store_item_view_times_tv);
            holder.img=(ImageView)convertView.findViewById(R.id.nv_course_store_item_pic_iv);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        // Glide ties each request to its ImageView, so loading into a recycled row cancels the
        // load started for the row's earlier position.
        Glide.with(context).load(currentItem.getImageUrl()).into(holder.img);

        holder.title.setText(currentItem.getTitle());
        holder.readnum.setText(currentItem.getReadNum());

        // This runs on every bind, so calls arrive in the order rows are drawn or scrolled into
        // view, not in list order.
        LinkTrackUtils.putString(context, "url", currentItem.getUrl());

        return convertView;
    }

    static class ViewHolder{
        ImageView img;
        TextView title;
        TextView url;
        TextView readnum;
        final Activity_ArticleshareAdapter adapter;

        ViewHolder(Activity_ArticleshareAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
