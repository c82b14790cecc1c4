/*
 * Backs an ExpandableListView of course sections, each expanding into its audio entries, and
 * highlights the one entry marked as selected. Groups come from courseAllbeanLists, and the
 * children of group i come from barBeanLists at index i, so the two lists must line up. The
 * selected pair is set from outside and read only while binding child rows. Every child row hands
 * taps to one shared listener, tagged with its bean and positions.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class EMBAAudioAdapter extends BaseExpandableListAdapter {


    List<List<NewCourseDetailsBean.AllClassBean.BarBean>> barBeanLists = new ArrayList<>();

    List<NewCourseDetailsBean.AllClassBean> courseAllbeanLists = new ArrayList<>();
    /**
     * -1 means nothing is highlighted; a child is highlighted only when both its group position
     * and its child position match.
     */
    int selectedGroupPosition = -1;
    int selectedChildPosition = -1;
    private Context context;
    private View.OnClickListener listener;
    public EMBAAudioAdapter(List<NewCourseDetailsBean.AllClassBean> courseAllbeanLists, List<List<NewCourseDetailsBean.AllClassBean.BarBean>> barBeanLists, Context context, View.OnClickListener listener) {
        this.courseAllbeanLists = courseAllbeanLists;
        this.barBeanLists = barBeanLists;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Neither this nor setSelectedChildPosition redraws anything; rows reflect the new selection
     * only after the list is refreshed, for example with notifyDataSetChanged.
     */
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
        //在创建item的view时，会多次调用(当一项数据改变时可能发生相应项改变)，所以在这个创建期间要针对某些项数据的特点来改变其UI
        //比如删除，当删除后某一项发生了改变时，应该将其状态复位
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

        // Example: with group 1, child 2 selected, only that row gets the grey background and the
        // GIF in place of its duration; every other row gets white with the duration shown.
        if (selectedGroupPosition == groupPosition && selectedChildPosition == childPosition) {
            holder.bg_ll.setBackgroundColor(Color.parseColor("#e2e2e2"));
            holder.tvTime.setVisibility(View.GONE);
            holder.ivPlay.setVisibility(View.VISIBLE);
            Glide.with(context).asGif().load(R.mipmap.playing).into(holder.ivPlay);
        } else {
            holder.bg_ll.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.ivPlay.setVisibility(View.GONE);
        }

        // One listener serves every child row and tells rows apart by these three tags, each
        // stored under its own id key so they do not overwrite one another.
        holder.bg_ll.setOnClickListener(listener);
        holder.bg_ll.setTag(R.id.tag_bean,bean);
        holder.bg_ll.setTag(R.id.tag_group_pos,groupPosition);
        holder.bg_ll.setTag(R.id.tag_child_pos,childPosition);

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
