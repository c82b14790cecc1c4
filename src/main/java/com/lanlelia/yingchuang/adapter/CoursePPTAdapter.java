/*
 * Shows the slide images of a live playback with their page numbers. Tapping an image opens
 * ImageScale2Activity with the whole slide list, the tapped index and the paging values page,
 * rows, total and playbackid. page and total are set by the caller through the setters and read
 * only when the image is tapped. So the viewer receives whatever values are current at that
 * moment.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.ImageScale2Activity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;

import java.io.Serializable;
import java.util.List;

public class CoursePPTAdapter extends BaseQuickAdapter<LivePlaybacklistBean.PptBean, BaseViewHolder> {
    Context context;
    List<LivePlaybacklistBean.PptBean> lists;
    String row;
    String playbackid;
    String total;
    /**
     * Starts at 1 until setPage() changes it.
     */
    private int page = 1;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public CoursePPTAdapter(Context context, List<LivePlaybacklistBean.PptBean> lists, String playbackid, String row) {
        super(R.layout.item_ppt, lists);
        this.lists = lists;
        this.context = context;
        this.row = row;
        this.playbackid = playbackid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePlaybacklistBean.PptBean item) {
        helper.setText(R.id.tv_page, "第" + item.getPage() + "页");
        ImageView imv = helper.getView(R.id.id_image);
        Glide.with(context).load(item.getImg_url()).into(imv);

        try {
            imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up when the image is clicked rather than when the row is
                    // bound, so it reflects the list as it is now. indexOf returns the first equal
                    // element, or -1 if the item is no longer in the list.
                    int position = lists.indexOf(item);
                    Intent intent = new Intent(context, ImageScale2Activity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("pos", position);
                    intent.putExtra("data", (Serializable) lists);
                    intent.putExtra("page", getPage());
                    intent.putExtra("rows", row);
                    intent.putExtra("total", getTotal());
                    intent.putExtra("playbackid", playbackid);
                    context.startActivity(intent);
                    // The transition goes through the static MainActivity.mainActivity reference,
                    // so that field must be set whenever a slide can be tapped.
                    MainActivity.mainActivity.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
