/*
 * List adapter that shows course rows, each with a cover image, a "teacher 《title》" label, a
 * viewer count and a price label chosen from the item's isFree value. Data arrives through
 * setMemberInfos, which replaces the list and asks the list view to redraw. getView reuses rows
 * through the ViewHolder stored in each row's tag and gives every row a fresh
 * CourseItemClickListener with its position and item. The constructor initialises the shared
 * ImageLoader singleton if nothing else has done so yet, because getView loads covers through it.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.yingchuang.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class NvCourseStoreAdapter1 extends BaseAdapter {
    private Context context;
    private DecimalFormat priceFormat;
    private List<TotalMemberInfo> memberInfos;
    private DisplayImageOptions displayOptions;
    /**
     * Five entries, so any index getView computes with position % 5 (0 to 4) is in range.
     */
    private ArrayList<Integer> defaultPicIds = new ArrayList<>();
    /**
     * Shared by all rows and overwritten on each bind, so it only holds the value for the row most
     * recently drawn.
     */
    private int priceType = 0;
    Handler handler;

    public NvCourseStoreAdapter1(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
        defaultPicIds.add(R.drawable.dynamic_default_activity_pic_06);
        defaultPicIds.add(R.drawable.dynamic_default_activity_pic_06);
        defaultPicIds.add(R.drawable.dynamic_default_activity_pic_06);
        defaultPicIds.add(R.drawable.dynamic_default_activity_pic_06);
        defaultPicIds.add(R.drawable.dynamic_default_activity_pic_06);
        // displayImage in getView needs an initialised singleton; the isInited check keeps a
        // configuration already set up elsewhere from being replaced.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
            ImageLoader.getInstance().init(config);
        }
        priceFormat = new DecimalFormat("##0.00");
    }

    /**
     * Stores the caller's list reference and calls notifyDataSetChanged so the list asks again for
     * getCount and the rows; passing null empties the list.
     */
    public void setMemberInfos(List<TotalMemberInfo> memberInfos) {
        this.memberInfos = memberInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any row before data is set.
        return memberInfos == null ? 0 : memberInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows read their data straight from memberInfos in
        // getView, and the click listener receives the item directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            ViewHolder holder;
            // A recycled row already carries the holder set as its tag when it was inflated, so
            // its view lookups are not repeated.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                view = View.inflate(context, R.layout.nv_new_course_store_itemmin_view, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            // Folds the position into 0 to 4; for example, position 7 gives 2 and position 10
            // gives 0.
            int i = position%5 ;
            int defPic;
            if(i ==0){
                defPic = defaultPicIds.get(0);
            }else if(i==1){
                defPic = defaultPicIds.get(1);
            }else if(i ==2){
                defPic = defaultPicIds.get(2);
            }else if(i ==3){
                defPic = defaultPicIds.get(3);
            }else if(i ==4){
                defPic = defaultPicIds.get(4);
            }
            //显示图片的初始化设置
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.default_mini)
                    .showImageForEmptyUri(R.mipmap.default_mini)
                    .showImageOnFail(R.mipmap.default_mini)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                    .build();
            // Any failure from here on, such as an index past the end, is caught below, and the
            // row is returned as far as it was bound.
            final TotalMemberInfo info = memberInfos.get(position);
            ImageLoader.getInstance().displayImage(info.getCover(), holder.nvCourseStoreItemPicIv, displayOptions);
            holder.nvCourseStoreItemTitleTv.setText(info.getTeacher()+" 《"+info.getTitle()+"》");
            holder.nvCourseStoreItemViewTimesTv.setText(info.getPlayNum()+"人观看");
            // isFree "0", a non-numeric value or null (parseInt throws NumberFormatException for
            // null) leaves 0 and shows "会员专享"; any other integer, such as "1", shows "免费课程".
            try {
                priceType  = Integer.parseInt(info.getIsFree());
            } catch (NumberFormatException e) {
                priceType = 0;
            }
            if(priceType == 0){
                holder.nvCourseStoreItemPriceTv.setText("会员专享");
            }else{
                holder.nvCourseStoreItemPriceTv.setText("免费课程");
            }

            // The listener is set again on every bind, so a recycled row points at its current
            // position and item and not at the one it showed before.
            view.setOnClickListener(new CourseItemClickListener(NvCourseStoreAdapter1.this, position,info));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * ButterKnife.bind fills these fields from the row view, using the ids in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.nv_course_store_item_pic_iv)
        ImageView nvCourseStoreItemPicIv;
        @BindView(R.id.nv_course_store_item_title_tv)
        TextView nvCourseStoreItemTitleTv;
        @BindView(R.id.nv_course_store_item_price_tv)
        TextView nvCourseStoreItemPriceTv;
        @BindView(R.id.nv_course_store_item_view_times)
        TextView nvCourseStoreItemViewTimesTv;
        ViewHolder(View viewItem) {
            ButterKnife.bind(this, viewItem);
        }
    }
}
