/*
 * Binds each EMBA course row of the home page to the read_metting_list_item_view layout. It shows
 * the issue label and the cover and wires three click targets. The whole row and the video area
 * share one listener: when the device is online it removes MainActivity's playing fragment and
 * opens CourseOutlineActivity with the course id and model_num, and when offline it only shows a
 * toast. The audio area drops clicks that AppSetting reports as fast double clicks; otherwise it
 * hands the title, id, teacher header and model_num to MainActivity.showAudioFragment.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.CourseOutlineActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.bean.HomePageBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;

import java.util.List;

/**
 * 首页EMBA课程列表（新EMBA列表也用它）：视频打开课程大纲页，音频交给MainActivity的音频播放
 */
public class HomeEMBAListAdapter extends BaseQuickAdapter<HomePageBean.MbaBean, BaseViewHolder> {

    /**
     * Used for Glide loading, the connectivity check and building and starting the outline Intent.
     */
    Context context;
    /**
     * Kept so the row clicks can reach MainActivity's player, both to remove its playing fragment
     * and to open its audio fragment.
     */
    MainActivity mainActivity;

    public HomeEMBAListAdapter(Context context, List<? extends HomePageBean.MbaBean> list, MainActivity mainActivity) {
        // The cast lets a List<NmbaBean> from HomeNewEmbaAdapter pass through. Generics are erased
        // at run time, so the cast does no per-element check.
        super(R.layout.read_metting_list_item_view, (List<HomePageBean.MbaBean>) list);
        this.context = context;
        this.mainActivity = mainActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomePageBean.MbaBean item) {
        // The issue number is placed between 第 and 期, so booknum "12" shows "第12期"; because this
        // is string concatenation, a null booknum shows "第null期".
        helper.setText(R.id.classnum, "第" + item.getBooknum() + "期");
        ImageView imageView = helper.getView(R.id.nv_course_store_item_pic_iv);
        Glide.with(context).load(MyUtils.getStr(item.getCover())).into(imageView);

        // A single listener is created per bind and set on both the row and the video area, so
        // those two targets always behave the same.
        View.OnClickListener openOutline = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtils.isConnected(context)) {
                    mainActivity.removePlayingFragment();
                    Intent intent = new Intent(context, CourseOutlineActivity.class);
                    intent.putExtra(Constants.EXTRA_COURSE_ID, item.getId());
                    intent.putExtra(Constants.EXTRA_COURSE_MODEL, item.getModel_num());
                    context.startActivity(intent);
                } else {
                    ToastUtil.showLongToast("请检查网络是否连接");
                }
            }
        };
        LinearLayout item_rl = helper.getView(R.id.item_rl);
        LinearLayout video = helper.getView(R.id.readmetting_video);
        LinearLayout audio = helper.getView(R.id.readmetting_audio);
        item_rl.setOnClickListener(openOutline);
        video.setOnClickListener(openOutline);
        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped when AppSetting reports a fast double click, so only the
                // first of a quick pair reaches showAudioFragment.
                if (AppSetting.getInstance().isFastDoubleClick()) {
                    return;
                }
                // The arguments "1" and "emba" are the same for every row; only the title, id,
                // teacher header and model_num vary per item.
                mainActivity.showAudioFragment(item.getTitle(), item.getId(), MyUtils.getStr(item.getTeacher_header()),
                        "1", "emba", item.getModel_num());
            }
        });
    }
}
