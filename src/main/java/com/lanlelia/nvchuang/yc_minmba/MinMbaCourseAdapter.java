/*
 * Fills each row of a course list with a cover image, a price and three click listeners. The owner
 * passes a list to setData, which asks the list view to redraw. getCount reads that list, and
 * getView either reuses or inflates a row view, keeps its child views in a ViewHolder stored as
 * the view's tag, and binds one TotalMemberInfo to the row. The shared image loader is initialised
 * in the constructor when it is not yet set up.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.content.Context;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.yingchuang.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MinMbaCourseAdapter extends BaseAdapter {
    private Context context;
    private List<TotalMemberInfo> courses;
    private ArrayList<Integer> defaultPics = new ArrayList<Integer>();
    private int typeId = 0;
    private DisplayImageOptions displayOptions;
    private DecimalFormat priceFormat;
    Handler handler;

    public MinMbaCourseAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        defaultPics.add(R.drawable.dynamic_default_activity_pic_06);
        defaultPics.add(R.drawable.dynamic_default_activity_pic_06);
        defaultPics.add(R.drawable.dynamic_default_activity_pic_06);
        defaultPics.add(R.drawable.dynamic_default_activity_pic_06);
        defaultPics.add(R.drawable.dynamic_default_activity_pic_06);
        // ImageLoader is a process-wide singleton, so the isInited guard keeps later adapter
        // instances from running init again.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context).build();
            ImageLoader.getInstance().init(imageLoaderConfiguration);
        }
        // The pattern always prints two decimals, e.g. 5 becomes "5.00" and 1234.5 becomes
        // "1234.50".
        priceFormat = new DecimalFormat("##0.00");
    }

    public void setData(List<TotalMemberInfo> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setData the list is null, so the adapter reports zero rows and getView
        // is not asked for any position.
        return courses == null ? 0 : courses.size();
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
        try {
            final ViewHolder viewHolder;
            // A recycled row already carries the ViewHolder that was set as its tag when it was
            // first inflated, so view binding runs once per row view.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();

            } else {
                convertView = View.inflate(context, R.layout.min_mba_course_view,
                        null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);

            }
            // These options give the image loader default_mini placeholders, memory and disk
            // caching and a 300 ms fade; the cover itself is loaded through Glide below.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.default_mini)
                    .showImageForEmptyUri(R.mipmap.default_mini)
                    .showImageOnFail(R.mipmap.default_mini)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true).displayer(new FadeInBitmapDisplayer(300))
                    .build();
            // courses is non-null here because getCount returned more than zero.
            final TotalMemberInfo detail = courses.get(position);
            Glide.with(context)
                    .load(detail.getCover())
                    .into(viewHolder.nvCourseStoreItemPicIv);

            // A null or non-numeric isFree sets typeId to 0, and the row still gets its price
            // and click listeners.
            try {
                typeId = Integer.parseInt(detail.getIsFree());
            } catch (NumberFormatException e) {
                typeId = 0;
            }
            viewHolder.price.setText(detail.getClassMoney() + "元");
            // Each listener is given the adapter, the row position and that row's model, so a
            // click refers to the course shown in that row.
            viewHolder.readmetting_video.setOnClickListener(new VideoClickListener(this, position, detail));
            viewHolder.readmetting_audio.setOnClickListener(new AudioClickListener(this, position, detail));
            convertView.setOnClickListener(new ItemClickListener(this, position, detail));

        } catch (Exception ex) {
            // A failure while binding is printed, and the row view is returned as it is; it is
            // null if the inflation itself threw.
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, and that includes
     * readmetting_audio, which is declared after the constructor.
     */
    static class ViewHolder {

        @BindView(R.id.nv_course_store_item_pic_iv)
        ImageView nvCourseStoreItemPicIv;
        @BindView(R.id.readmetting_video)
        LinearLayout readmetting_video;
        @BindView(R.id.price)
        TextView price;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.readmetting_audio)
        LinearLayout readmetting_audio;

    }
}
