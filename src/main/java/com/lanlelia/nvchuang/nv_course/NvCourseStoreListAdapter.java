/*
 * Feeds a course's chapter list into a ListView. Each row shows a numbered chapter title, and
 * tapping it opens the video or audio player for that chapter, depending on its type. The list
 * arrives through setMembers, which also triggers a redraw, and rows are recycled through a
 * ViewHolder kept in each view's tag. The constructor sets up the shared ImageLoader only if it
 * has not been initialised yet.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.yingchuang.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NvCourseStoreListAdapter extends BaseAdapter {

    Context context;

    Handler handler;

    private ArrayList<Integer> iconList= new ArrayList<>();

    private DecimalFormat priceFormat;          //定义金额格式

    private List<TotalMemberInfo> members;

    private int mode;

    public NvCourseStoreListAdapter(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler=handler;
        iconList.add(R.drawable.dynamic_default_activity_pic_06);
        iconList.add(R.drawable.dynamic_default_activity_pic_06);
        iconList.add(R.drawable.dynamic_default_activity_pic_06);
        iconList.add(R.drawable.dynamic_default_activity_pic_06);
        iconList.add(R.drawable.dynamic_default_activity_pic_06);

        // The check leaves any ImageLoader configuration already set up elsewhere in place.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();
            ImageLoader.getInstance().init(configuration);

        }

        // Always two decimals with at least one integer digit, e.g. 5 becomes "5.00" and 0.5
        // becomes "0.50".
        priceFormat = new DecimalFormat("##0.00");
    }

    /**
     * Keeps the caller's list itself, so after changing it the caller must call this again;
     * notifyDataSetChanged makes the ListView query getCount and getView again.
     */
    public void setMembers(List<TotalMemberInfo> members) {
        this.members = members;
        this.notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return members==null? 0:members.size();
    }

    @Override
    public Object getItem(int position) {

        // Rows are not exposed through getItem or stable ids: every position gives null and id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        View view = null;
       try {
           // A recycled row already carries its ViewHolder in the tag, so inflation and view
           // lookup happen once per row view.
           if (convertView != null) {
               view = convertView;
               viewHolder = (ViewHolder) convertView.getTag();
           } else {
               view = View.inflate(context, R.layout.nv_course_store_list_item_view, null);
               viewHolder = new ViewHolder(view);
               view.setTag(viewHolder);
           }

           final TotalMemberInfo groupInfo = members.get(position);

           // Numbers rows from 1: position 0 with title "Intro" shows "1.Intro".
           viewHolder.nvCourseStoreItemTitleTv.setText(""+(position+1)+"."+groupInfo.getTitle());
           viewHolder.immusic.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

               }
           });
           viewHolder.imvideo.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

               }
           });
           // Set again on every bind, so a recycled row opens the chapter it currently shows;
           // types other than "video" and "audio" do nothing.
           view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  if(groupInfo.getType().equals("video")){
                       Intent intent = new Intent();
                       intent.setClass(context, NewNvCourseVideoActivity.class);
                       intent.putExtra(NewNvCourseVideoActivity.courseIdKey, groupInfo.getId());
                       intent.putExtra(NewNvCourseVideoActivity.courseTitleKey, groupInfo.getTitle());
                       context.startActivity(intent);

                   } else if(groupInfo.getType().equals("audio")){
                       Intent intent = new Intent();
                       intent.setClass(context, NewNvCourseAudioActivity.class);
                       intent.putExtra(NewNvCourseAudioActivity.COURSE_ID_KEY, groupInfo.getId());
                       intent.putExtra(NewNvCourseAudioActivity.COURSE_TITLE_KEY, groupInfo.getTitle());
                       context.startActivity(intent);
                   }

               }
           });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Fields filled by ButterKnife from the item layout: the title text and two icons.
     */
    static class ViewHolder {
        @BindView(R.id.nv_course_store_list_item_title_tv)
        TextView nvCourseStoreItemTitleTv;
        @BindView(R.id.nv_course_store_list_item_im)
        ImageView imvideo;
        @BindView(R.id.nv_course_store_list_item_im1)
        ImageView immusic;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
