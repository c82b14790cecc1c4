/*
 * Binds each home-page reading entry to a list row, showing its issue label and cover and wiring
 * three tap targets. Tapping the row or the video button calls removePlayingFragment on the
 * supplied MainActivity, then opens AliVideoPlayerActivity with the entry's id as the course-id
 * extra. The audio button instead passes the entry's title, id and teacher avatar to
 * MainActivity.showAudioFragment, unless AppSetting reports a fast double click. The Context and
 * MainActivity given to the constructor are kept for the adapter's lifetime and used later from
 * the click callbacks.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.bean.HomePageBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.List;

public class HomeReadListAdapter extends BaseQuickAdapter<HomePageBean.ReadBean, BaseViewHolder> {

    Context context;
    List<HomePageBean.ReadBean> list;
    /**
     * The click callbacks call into this activity directly, so it must be non-null by the time any
     * row is tapped, or the tap throws a NullPointerException.
     */
    MainActivity mainActivity;

    public HomeReadListAdapter(Context context, List<HomePageBean.ReadBean> list, MainActivity mainActivity){
        super(R.layout.read_metting_list_item_view,list);
        this.context = context;
        this.list = list;
        this.mainActivity = mainActivity;

    }

    @Override
    protected void convert(BaseViewHolder helper, final HomePageBean.ReadBean item) {
        TextView tv_help = helper.getView(R.id.classnum);
        // The issue label wraps the book number, e.g. a booknum of 12 renders as "第12期".
        tv_help.setText("第"+item.getBooknum()+"期");

        ImageView imageView = helper.getView(R.id.nv_course_store_item_pic_iv);
        Glide.with(context).load(MyUtils.getStr(item.getCover())).into(imageView);


        LinearLayout readmetting_video=helper.getView(R.id.readmetting_video);
        LinearLayout readmetting_audio=helper.getView(R.id.readmetting_audio);

        LinearLayout item_rl=helper.getView(R.id.item_rl);
        // This try covers only attaching the listeners; the callbacks run later on a tap, outside
        // this block, so exceptions thrown inside them are not caught here.
        try {
            // The row tap and the video button do the same thing: remove the playing fragment
            // first, then start the video player for this entry's id.
            item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.removePlayingFragment();

                    // open the video player
                    Intent intent = new Intent(mContext, AliVideoPlayerActivity.class);
                    intent.putExtra(Constants.EXTRA_COURSE_ID, item.getId());
                    context.startActivity(intent);
                }
            });

            readmetting_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.removePlayingFragment();

                    Intent intent = new Intent(mContext, AliVideoPlayerActivity.class);
                    intent.putExtra(Constants.EXTRA_COURSE_ID, item.getId());
                    context.startActivity(intent);

                }
            });

            readmetting_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id=item.getId();

                    String title=item.getTitle();

                    String teacher_header= MyUtils.getStr(item.getTeacher_header());

                    // Nothing happens while AppSetting's isFastDoubleClick() returns true.
                    if(AppSetting.getInstance().isFastDoubleClick()){
                        return;
                    }

                    // Only the title, id and avatar come from the item; the "1", "read" and
                    // empty-string arguments are the same for every row.
                    mainActivity.showAudioFragment(title,id,teacher_header,"1",
                            "read","");

                }
            });


        }catch (Exception e){

            e.printStackTrace();
        }


    }

}
