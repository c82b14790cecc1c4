/*
 * Binds each PPT slide entry into a row that shows a page label and the slide image, loaded with
 * Glide. Tapping an image opens ImageScale2Activity and passes it the whole slide list, the tapped
 * index and the paging state: page, rows, total and playback id. Callers keep page and total
 * current through the setters. Those values are read when the user taps, not when the row is
 * bound.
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
import com.lanlelia.yingchuang.bean.PPtBean;

import java.io.Serializable;
import java.util.List;

public class OutlineCoursePPTAdapter extends BaseQuickAdapter<PPtBean.PptlistBean,BaseViewHolder>{
    List<PPtBean.PptlistBean> lists;
    Context context;
    /**
     * Starts at 1 and is sent as the "page" extra; callers move it forward with setPage as more
     * slides load.
     */
    private int page=1;
    String row, total,playbackid;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public OutlineCoursePPTAdapter(Context context, List<PPtBean.PptlistBean> data, String playbackid, String row) {
        super(R.layout.item_ppt, data);
        // The same list is also kept here, because the click handler searches it and sends it
        // whole.
        lists=data;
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
    protected void convert(BaseViewHolder helper, PPtBean.PptlistBean item) {
        helper.setText(R.id.tv_page,"第"+item.getPage()+"页");
        ImageView imageView = helper.getView(R.id.id_image);
        Glide.with(context).load(item.getImg_url()).into(imageView);

        try{
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // indexOf compares with equals, so with duplicate entries the first match
                    // wins, and it gives -1 if the item is no longer in lists.
                    int position = lists.indexOf(item);
                    Intent intent = new Intent(context, ImageScale2Activity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("pos",position);
                    // The cast only succeeds if the runtime list is Serializable (for example an
                    // ArrayList); otherwise the tap throws ClassCastException.
                    intent.putExtra("data", (Serializable) lists);
                    // getPage and getTotal run at tap time, so setter calls made after binding
                    // still reach rows that are already shown.
                    intent.putExtra("page", getPage());
                    intent.putExtra("rows", row);
                    intent.putExtra("total", getTotal());
                    intent.putExtra("playbackid", playbackid);
                    context.startActivity(intent);
                    // The transition is applied through the static MainActivity.mainActivity
                    // reference, not through context.
                    MainActivity.mainActivity.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
