/*
 * Supplies list rows for TotalMemberInfo entries; each row shows a cover loaded with Glide, an
 * issue label and a price, and has three click targets. Tapping the row opens
 * ReadMettingInfoActivity, the video area opens ReadMettingVideoActivity and the audio area opens
 * ReadMettingAudioActivity. All three get the same extras copied from the entry, and the audio
 * screen also gets the course id and title. setData swaps the list and refreshes the view; until
 * it is called the adapter reports zero rows.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import butterknife.BindView;
import butterknife.ButterKnife;

public class ReadMettingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied; null means no rows.
     */
    private List<TotalMemberInfo> data;
    private DisplayImageOptions options;
    private ArrayList<Integer> placeholderIds = new ArrayList<Integer>();

    private DecimalFormat priceFormat;
    private int pageIndex = 0;
    Handler handler;

    public ReadMettingAdapter(Context context, Handler handler) {

        this.context = context;
        this.handler = handler;
        placeholderIds.add(R.drawable.dynamic_default_activity_pic_06);
        placeholderIds.add(R.drawable.dynamic_default_activity_pic_06);
        placeholderIds.add(R.drawable.dynamic_default_activity_pic_06);
        placeholderIds.add(R.drawable.dynamic_default_activity_pic_06);
        placeholderIds.add(R.drawable.dynamic_default_activity_pic_06);

        // The ImageLoader is global, so it is set up only when nothing has initialised it yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
            ImageLoader.getInstance().init(config);
        }
        priceFormat = new DecimalFormat("##0.00");
    }

    public void setData(List<TotalMemberInfo> data) {
        this.data = data;
        // This makes the attached list call getCount and getView again against the new list.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so callers read entries
        // from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        try {
            // A recycled row already carries its ViewHolder as its tag, so views are looked up
            // only when a row is first inflated.
            if (view == null) {
                view = View.inflate(this.context, R.layout.read_metting_list_item_view, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.default_read)
                    .showImageForEmptyUri(R.mipmap.default_read)
                    .showImageOnFail(R.mipmap.default_read)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).displayer(new FadeInBitmapDisplayer(300))
                    .build();

            // data is non-null whenever this runs, because getCount returns 0 for null and then no
            // rows are requested.
            final TotalMemberInfo info = data.get(position);
            Glide.with(context).load(info.getCover()).into(holder.nvCourseStoreItemPicIv);

            // Example: a booknum of 12 gives the label 第12期.
            holder.classnum.setText("第" + info.getBooknum() + "期");

            // Only "1" counts as free. A null value counts as not free.
            if ("1".equals(info.getIsFree())) {
                holder.price.setText(" 免费");

            } else {
                // Example: a classMoney of 9.9 shows as "  9.9元".
                holder.price.setText("  " + info.getClassMoney() +"元");
            }

            // Listeners are set again on every call and capture this position's info, so a
            // recycled row opens its current entry.
            holder.readmetting_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, ReadMettingVideoActivity.class);
                    intent.putExtra("isFree", info.getIsFree());
                    intent.putExtra("isLogin", info.getIsLogin());
                    // classId is sent as a String here, while the audio screen also gets the raw
                    // value under EXTRA_COURSE_ID.
                    intent.putExtra("classId", info.getClassId() + "");
                    intent.putExtra("position", position);
                    intent.putExtra("telephone", info.getTelephone());
                    intent.putExtra("classMoney", info.getClassMoney());
                    intent.putExtra("cover", info.getCover());
                    intent.putExtra("isSign", info.getIsSign());
                    intent.putExtra("sign", info.getSign());
                    intent.putExtra("bookNum", info.getBooknum());
                    context.startActivity(intent);
                }
            });

            holder.readmetting_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, ReadMettingAudioActivity.class);
                    intent.putExtra(ReadMettingAudioActivity.EXTRA_COURSE_ID, info.getClassId());
                    intent.putExtra(ReadMettingAudioActivity.EXTRA_COURSE_TITLE, info.getTitle());
                    intent.putExtra("isFree", info.getIsFree());
                    intent.putExtra("isLogin", info.getIsLogin());
                    intent.putExtra("classId", info.getClassId() + "");
                    intent.putExtra("position", position);
                    intent.putExtra("telephone", info.getTelephone());
                    intent.putExtra("classMoney", info.getClassMoney());
                    intent.putExtra("cover", info.getCover());
                    intent.putExtra("isSign", info.getIsSign());
                    intent.putExtra("sign", info.getSign());
                    intent.putExtra("bookNum", info.getBooknum());
                    context.startActivity(intent);

                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ReadMettingInfoActivity.class);
                    intent.putExtra("isFree", info.getIsFree());
                    intent.putExtra("isLogin", info.getIsLogin());
                    intent.putExtra("classId", info.getClassId() + "");
                    intent.putExtra("position", position);
                    intent.putExtra("telephone", info.getTelephone());
                    intent.putExtra("classMoney", info.getClassMoney());
                    intent.putExtra("cover", info.getCover());
                    intent.putExtra("isSign", info.getIsSign());
                    intent.putExtra("sign", info.getSign());
                    intent.putExtra("bookNum", info.getBooknum());
                    context.startActivity(intent);
                }
            });

        } catch (Exception ex) {
            // A failure while binding is printed and the row is still returned; if inflation
            // itself failed, the returned view is null.
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * ButterKnife.bind fills these fields from the row view, so every BindView id must exist in
     * read_metting_list_item_view.
     */
    static class ViewHolder {
        @BindView(R.id.nv_course_store_item_pic_iv)
        ImageView nvCourseStoreItemPicIv;

        @BindView(R.id.classnum)
        TextView classnum;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.readmetting_video)
        LinearLayout readmetting_video;

        @BindView(R.id.readmetting_audio)
        LinearLayout readmetting_audio;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
        }
    }
}
