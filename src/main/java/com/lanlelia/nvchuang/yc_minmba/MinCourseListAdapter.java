/*
 * Backs the episode list view. setMembers swaps in the list and refreshes, and getCount follows
 * that list's size. getView inflates or reuses a row, fills in the title and total time, and
 * styles the row by whether it matches the index from setSelectedPosition. The selected row gets a
 * grey background and an animated play GIF in place of the time, while other rows are white and
 * show the time. Rows are recycled through the ViewHolder kept in each view's tag.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.yingchuang.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MinCourseListAdapter extends BaseAdapter {
    private Context context;
    private Handler handler;
    private List<TotalMemberInfo> members;
    private ArrayList<Integer> drawableIds = new ArrayList<Integer>();
    private int placeholderCount = 0;
    private Boolean loading = false;
    private DecimalFormat decimalFormat;

    /**
     * This is the zero-based index of the highlighted row. It starts at 0, so the first row is
     * highlighted until the index is changed.
     */
    private int selectedPosition = 0;

    public MinCourseListAdapter(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
        //添加默认图片
        drawableIds.add(R.drawable.dynamic_default_activity_pic_06);
        drawableIds.add(R.drawable.dynamic_default_activity_pic_06);
        drawableIds.add(R.drawable.dynamic_default_activity_pic_06);
        drawableIds.add(R.drawable.dynamic_default_activity_pic_06);
        drawableIds.add(R.drawable.dynamic_default_activity_pic_06);
        //初始化加载
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context).build();
            ImageLoader.getInstance().init(imageLoaderConfiguration);
        }
        decimalFormat = new DecimalFormat("##0.00");
    }

    /**
     * This only stores the index; the caller must trigger a redraw, as MinCourseListFragment does
     * with notifyDataSetInvalidated.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    //设置数据源
    public void setMembers(List<TotalMemberInfo> members) {
        // The list is held by reference, not copied, so items the caller later appends to it show
        // up after the next notify.
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setMembers supplies data.
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        try {
            // A recycled row already carries its ViewHolder in its tag. A new row is inflated,
            // wrapped and tagged so that later reuse can find its holder.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder(convertView = View.inflate(context, R.layout.min_course_list_item, null));
                convertView.setTag(viewHolder);
            }
            //数据加载
            TotalMemberInfo member = members.get(position);
            // position is incremented here and compared as position-1 below, so the test still
            // uses the original zero-based index: row 2 matches selectedPosition 2.
            position++;
            //标题加载
            viewHolder.title.setText(member.getTitle());
            //时间加载
            viewHolder.time.setText(""+ member.getTotaltime());
            // The GIF is loaded into the play icon on every bind, even when the icon is hidden
            // right after.
            Glide.with(context).asGif().load(R.mipmap.haha).into(viewHolder.iv_play);
            if (selectedPosition == position-1) {
                viewHolder.item_bg.setBackgroundColor(Color.parseColor("#e2e2e2"));
                viewHolder.iv_play.setVisibility(View.VISIBLE);
                viewHolder.time.setVisibility(View.GONE);
            } else {
                viewHolder.item_bg.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.iv_play.setVisibility(View.GONE);
                viewHolder.time.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Butter Knife binds the fields in the constructor, so each row's views are looked up once,
     * when the row is first inflated.
     */
    static class ViewHolder {
        @BindView(R.id.min_course_item_bg_title)
        TextView title;
        @BindView(R.id.min_course_item_bg_time)
        TextView time;
        @BindView(R.id.min_course_item_iv_play)
        ImageView iv_play;
        @BindView(R.id.min_course_item_bg_ll)
        LinearLayout item_bg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
