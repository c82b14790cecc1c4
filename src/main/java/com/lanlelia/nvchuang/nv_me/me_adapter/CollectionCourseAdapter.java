/*
 * Builds list rows for course items, each with a cover image plus video, audio and collection
 * buttons. The caller hands in the list through setData, which redraws the list. getView recycles
 * rows through a ViewHolder kept in the view tag. On every bind it attaches fresh click listeners
 * that carry the adapter, the row position and, except for collection, the row's item.
 */
package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.yingchuang.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.BindView;
import butterknife.ButterKnife;

public class CollectionCourseAdapter extends BaseAdapter {

    /**
     * 数据源
     */
    private List<TotalMemberInfo> data;

    /**
     * 图片数据源
     */
    private ArrayList<Integer> pictureResIds = new ArrayList<Integer>();

    private int currentStatus = 0;

    /**
     * 上下文对象
     */
    Context context;
    Handler handler = null;
    private DecimalFormat priceFormat;

    public CollectionCourseAdapter(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
        pictureResIds.add(R.drawable.dynamic_default_activity_pic_06);
        pictureResIds.add(R.drawable.dynamic_default_activity_pic_06);
        pictureResIds.add(R.drawable.dynamic_default_activity_pic_06);
        pictureResIds.add(R.drawable.dynamic_default_activity_pic_06);
        pictureResIds.add(R.drawable.dynamic_default_activity_pic_06);
        priceFormat = new DecimalFormat("##0.00");
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show after the
     * next notify.
     */
    public void setData(List<TotalMemberInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return data == null ? 0 : data.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View nvCourseStoreListItem = convertView;
        try {
            // A recycled row already holds its ViewHolder in its tag; a new row is inflated and
            // tagged once.
            if (nvCourseStoreListItem != null) {
                mHolder = (ViewHolder) nvCourseStoreListItem.getTag();
            } else {
                nvCourseStoreListItem = View.inflate(context,
                        R.layout.collection_course_view, null);
                mHolder = new ViewHolder(nvCourseStoreListItem);
                nvCourseStoreListItem.setTag(mHolder);
            }
            final TotalMemberInfo live = data.get(position);
            // 图片
            if (live.getContent() != null) {
                Glide.with(context).load(live.getCover())
                        .into(mHolder.nvCourseStoreItemPicIv);
            }
            // A null or non-numeric isFree counts as 0, and the row still gets the listeners
            // below.
            try {
                currentStatus = Integer.parseInt(live.getIsFree());
            } catch (NumberFormatException e) {
                currentStatus = 0;
            }
            // Listeners are replaced on every bind, so a recycled row never fires for the item it
            // showed earlier.
            mHolder.readmetting_video.setOnClickListener(new VideoClickListener(this,position,live));
            mHolder.readmetting_audio.setOnClickListener(new AudioClickListener(this,position,live));
            mHolder.readmetting_collection.setOnClickListener(new CollectionClickListener(this,position));
            nvCourseStoreListItem.setOnClickListener(new ItemClickListener(this,position,live));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nvCourseStoreListItem;
    }

    /**
     * Its four views are filled by ButterKnife in the constructor, using the ids on the
     * annotations.
     */
    static class ViewHolder {

        @BindView(R.id.nv_course_store_item_pic_iv)
        ImageView nvCourseStoreItemPicIv;
        @BindView(R.id.readmetting_video)
        LinearLayout readmetting_video;
        @BindView(R.id.readmetting_audio)
        LinearLayout readmetting_audio;
        @BindView(R.id.readmetting_collection)
        LinearLayout readmetting_collection;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
