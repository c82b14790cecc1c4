/*
 * Backs an ExpandableListView of course sections whose children are videos offered for download,
 * showing each child's duration or a download-state icon. Groups come from courseAllbeanLists, and
 * the children of group i come from barBeanLists at index i, so the two lists must line up.
 * Binding a child also writes a page type and a derived item id into its bean. It then tags the
 * row with the bean and its positions for the one shared click listener.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.NewCourseDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class EMBAVideoDownloadAdapter extends BaseExpandableListAdapter {

    List<List<NewCourseDetailsBean.AllClassBean.BarBean>> barBeanLists = new ArrayList<>();
    List<NewCourseDetailsBean.AllClassBean> courseAllbeanLists = new ArrayList<>();
    int selectedGroupPosition = -1;
    int selectedChildPosition = -1;
    private Context context;
    private View.OnClickListener listener;

    public EMBAVideoDownloadAdapter(List<NewCourseDetailsBean.AllClassBean> courseAllbeanLists, List<List<NewCourseDetailsBean.AllClassBean.BarBean>> barBeanLists, Context context, View.OnClickListener listener) {
        this.courseAllbeanLists = courseAllbeanLists;
        this.barBeanLists = barBeanLists;
        this.context = context;
        this.listener = listener;
    }

    public void setSelectedGroupPosition(int selectedGroupPosition) {
        this.selectedGroupPosition = selectedGroupPosition;
    }

    public void setSelectedChildPosition(int selectedChildPosition) {
        this.selectedChildPosition = selectedChildPosition;
    }

    @Override
    public int getGroupCount() {
        return courseAllbeanLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if barBeanLists has fewer entries than there are groups.
        return barBeanLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return courseAllbeanLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return barBeanLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so an item's id changes whenever entries are inserted or
        // removed before it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition ;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        // Inflated only when no recycled view is offered; the holder caches the looked-up views in
        // the tag, so reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_item, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.label_group_normal);
            holder.iv = convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Set on every bind, since a recycled group view may come from a row that was in the other
        // expanded state.
        holder.iv.setImageResource(isExpanded ? R.mipmap.icon_arrow_b : R.mipmap.icon_arrow_r);
        holder.tvTitle.setText(courseAllbeanLists.get(groupPosition).getSection_title());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final NewCourseDetailsBean.AllClassBean.BarBean bean = barBeanLists.get(groupPosition).get(childPosition);
        ChildViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.child_item, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.expand_child);
            holder.tvTime = convertView.findViewById(R.id.id_time);
            holder.ivPlay = convertView.findViewById(R.id.iv_play);
            holder.bg_ll = convertView.findViewById(R.id.id_bg_ll);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(bean.getTotaltime());
        // The bean is changed in place on every bind, so anything else holding it, including the
        // click listener through the tag, sees pagetype 1 and this id.
        bean.setPagetype(1);
        // Example: group 2, child 3 gives 2*10+3 = 23.
        bean.setItemid(groupPosition*10+childPosition);
        // The tags use separate id keys, so the shared listener can read back the bean and both
        // positions without one overwriting another.
        holder.bg_ll.setOnClickListener(listener);
        holder.bg_ll.setTag(R.id.tag_bean, bean);
        holder.bg_ll.setTag(R.id.tag_group_pos, groupPosition);
        holder.bg_ll.setTag(R.id.tag_child_pos, childPosition);

        //根据下载状态显示时长或下载图标
        switch (bean.getDownloadstatus()){
            // Each case sets the visibility of both views, because the row may be recycled from
            // one that was in another state.
            case 0:
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.ivPlay.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvTime.setVisibility(View.GONE);
                holder.ivPlay.setVisibility(View.VISIBLE);
                // Loaded through Glide into the same ImageView, which replaces any earlier request
                // on that view from a recycled row.
                Glide.with(context).load(R.mipmap.icon_small_download).
                        into(holder.ivPlay);
                break;
            case 2:
                holder.tvTime.setVisibility(View.GONE);
                holder.ivPlay.setVisibility(View.VISIBLE);

                Glide.with(context).load(R.mipmap.icon_download_complete).
                        into(holder.ivPlay);
                break;
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        TextView tvTitle;
        ImageView iv;
    }

    static class ChildViewHolder {
        TextView tvTitle;
        TextView tvTime;
        ImageView ivPlay;
        LinearLayout bg_ll;
    }
}
