/*
 * Shows TotalMemberInfo entries in a ListView with the articleadapterlayout layout, filling each
 * row with the teacher and title and the play count. The list arrives through setItems, which also
 * asks the view to redraw; until then getCount reports 0, so getView is never reached. The
 * constructor sets up the shared Universal Image Loader instance if nothing has done so yet.
 * ViewHolder gets its views through ButterKnife.
 */
package com.lanlelia.nvchuang.nv_find.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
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

public class ArticleAdapter extends BaseAdapter {

    private List<TotalMemberInfo> items;

    private Context context;
    private DecimalFormat priceFormat;

    private ArrayList<Integer> defaultImages = new ArrayList<>();
    private Handler handler;

    public ArticleAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler=handler;
        defaultImages.add(R.drawable.dynamic_default_activity_pic_06);
        defaultImages.add(R.drawable.dynamic_default_activity_pic_06);
        defaultImages.add(R.drawable.dynamic_default_activity_pic_06);
        defaultImages.add(R.drawable.dynamic_default_activity_pic_06);
        defaultImages.add(R.drawable.dynamic_default_activity_pic_06);
        // The setup below runs only while ImageLoader.getInstance().isInited() returns false, so a second adapter skips it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
                    context).build();
            ImageLoader.getInstance().init(configuration);
        }
        priceFormat = new DecimalFormat("##0.00");

    }

    /**
     * Stores the list by reference; passing null is allowed and shows an empty list.
     */
    public void setItems(List<TotalMemberInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through the adapter: getItem answers null for every position, and
        // getItemId answers 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    private DisplayImageOptions imageOptions;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {
            // On first use of a row, the layout is inflated and its views are bound once; recycled
            // rows bring their ViewHolder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(context,
                        R.layout.articleadapterlayout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.default_mini)
                    .showImageForEmptyUri(R.mipmap.default_mini)
                    .showImageOnFail(R.mipmap.default_mini).cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300)).build();


            TotalMemberInfo video =items.get(position);

            // Teacher A and title B are joined as "A 《B》", and a null part prints as the word
            // null. The next line shows a play count of 12 as "12人观看".
            holder.nvCourseStoreItemTitleTv.setText(video.getTeacher()+" 《"+video.getTitle()+"》");
            holder.nvCourseStoreItemViewTimesTv.setText(video.getPlayNum()+"人观看");
        } catch (Exception e) {
            // When any step above throws, the trace is printed and convertView is returned as it
            // stands. That is null if inflation failed, or a view still showing its previous row's
            // text if the failure came after the holder lookup.
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder{
        //@bindview相当于findviewbyID
        @BindView(R.id.nv_course_store_item_pic_iv)
        ImageView nvCourseStoreItemPicIv;
        @BindView(R.id.nv_course_store_item_title_tv)
        TextView nvCourseStoreItemTitleTv;
        @BindView(R.id.nv_course_store_item_view_times_tv)
        TextView nvCourseStoreItemViewTimesTv;
        @BindView(R.id.nv_course_store_item_price_tv)
        TextView nvCourseStoreItemPriceTv;

        ViewHolder(View view) {
            // Fills the four @BindView fields by id from the row view; these bindings are
            // required, so each id must exist in the inflated layout.
            ButterKnife.bind(this, view);
        }
    }
}
