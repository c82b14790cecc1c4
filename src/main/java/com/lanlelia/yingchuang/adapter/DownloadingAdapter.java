/*
 * Shows downloads in progress as rows with a cover, title, formatted total size, status label,
 * status icon and progress bar. Each bind maps the item's numeric status to a label, icon and
 * progress drawable, and turns a status-3 item at 100 percent into status 5 on the item itself.
 * Selection is a per-item flag reported to the OnItemListener by layout position. isEdit, read at
 * bind time, decides whether a row tap toggles the checkbox or goes to the click listener given at
 * construction.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.download.DownloadMediaInfo;
import com.lanlelia.yingchuang.download.MicDownloadMediaInfo;
import com.lanlelia.yingchuang.download.OnItemListener;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DownloadingAdapter extends BaseQuickAdapter<MicDownloadMediaInfo, BaseViewHolder> {
    private List<MicDownloadMediaInfo> data=new ArrayList<>();
    private View.OnClickListener listener;
    private Context context;
    private OnItemListener mOnItemListener;
    private boolean isEdit;
    private HashSet<Integer> positionSet;

    /**
     * Needed before any checkbox tap or edit-mode row tap; those handlers call it without checking
     * for null.
     */
    public void setOnItemListener(OnItemListener mOnItemListener){
        this.mOnItemListener = mOnItemListener;
    }

    /**
     * listener receives row taps outside edit mode and finds the tapped download through the row's
     * tag.
     */
    public DownloadingAdapter(List<MicDownloadMediaInfo> data, Context context,
                            View.OnClickListener listener, HashSet<Integer> positionSet) {
        super(R.layout.item_download_info, data);
        this.context = context;
        this.listener = listener;
        this.positionSet = positionSet;
        this.data=data;
    }

    /**
     * Takes effect on the next bind only; rows already shown switch after notifyDataSetChanged or
     * a rebind.
     */
    public void isEdit(boolean isEdit){
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MicDownloadMediaInfo micDownloadMediaInfo) {
        DownloadMediaInfo item = micDownloadMediaInfo.getDownloadMediaInfo();
        LinearLayout llItem = helper.getView(R.id.id_item);
        final CheckBox cb = helper.getView(R.id.cb_select);
        FrameLayout flDownloadVideoCoverState = helper.getView(R.id.fl_download_video_cover_state);

        ImageView ivVideoCover = helper.getView(R.id.iv_video_cover);
        ImageView ivVideoState = helper.getView(R.id.iv_video_state);
        RelativeLayout rlVideoDownloadInfoState = helper.getView(R.id.rl_video_download_info_state);
        TextView tvVideoTitle = helper.getView(R.id.tv_video_title);
        RelativeLayout rlDownloadInfo = helper.getView(R.id.rl_download_info);
        TextView tvDownloadVideoState = helper.getView(R.id.tv_download_video_state);
        TextView tvDownloadVideoCurrentSpeed = helper.getView(R.id.tv_download_video_current_speed);

        TextView tvVideoTotalSize = helper.getView(R.id.tv_video_total_size);

        ProgressBar progressBar = helper.getView(R.id.progress_download_video);

        // Glide ties the request to the ImageView, so a recycled row's earlier cover load is
        // replaced rather than finishing on the wrong item.
        Glide.with(context).load(MyUtils.getStr(item.getCoverUrl())).into(ivVideoCover);
        tvVideoTitle.setText(item.getTitle());
        tvVideoTotalSize.setText(formatSizeDecimal(item.getSize()));
        // The same checkbox view is reused for other items, so its state is restored from the item
        // on every bind.
        cb.setChecked(micDownloadMediaInfo.isSelect());//checkbox的状态
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录checkBox的状态
                micDownloadMediaInfo.setSelect(cb.isChecked());
                // The checkbox has toggled itself before onClick runs, so isChecked is already the
                // new value; the position is read at tap time.
                mOnItemListener.checkBoxClick(helper.getLayoutPosition());
            }
        });
        if (isEdit){
            //显示checkBox
            cb.setVisibility(View.VISIBLE);
            //设置选中的状态
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果checkBox为选中状态
                    if (cb.isChecked()){
                        // In edit mode the whole row acts as the checkbox: flip it by hand, store
                        // the state on the item, then notify, in the same order as a direct
                        // checkbox tap.
                        cb.setChecked(false);
                        micDownloadMediaInfo.setSelect(cb.isChecked());
                        mOnItemListener.checkBoxClick(helper.getLayoutPosition());
                    }else {
                        cb.setChecked(true);
                        micDownloadMediaInfo.setSelect(cb.isChecked());
                        mOnItemListener.checkBoxClick(helper.getLayoutPosition());
                    }
                }
            });
        }else {
            //隐藏checkBox
            cb.setVisibility(View.GONE);

        }

        int state = item.getStatus();
        // The status is written back to the shared item, not just the local copy, so later binds
        // and other readers of this item also see 5. Statuses 1, 2, 3, 4 and 6 each choose a
        // label, icon and progress drawable below; status 5 clears the label and hides the icon.
        if (state == 3 && item.getProgress() == 100) {
            //正在下载但进度已到100%，改为状态5
            item.setStatus(5);
            state = 5;
        }
        //下载准备
        if (state == 1) {
            tvDownloadVideoState.setText(context.getResources().getString(R.string.download_prepare));
            ivVideoState.setVisibility(View.GONE);
            tvDownloadVideoState.setVisibility(View.VISIBLE);
        }
        //等待下载
        else if (state == 2) {
            tvDownloadVideoState.setText(context.getResources().getString(R.string.download_wait));
            ivVideoState.setVisibility(View.GONE);
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_stop));
            progressBar.setVisibility(View.VISIBLE);
            tvDownloadVideoState.setVisibility(View.VISIBLE);
        }
        //正在下载
        else if (state == 3) {
            tvDownloadVideoState.setText(context.getResources().getString(R.string.download_downloading));
            // The icon is set as the view's background. Each state that shows the icon sets it
            // again, so a recycled row does not keep the icon from another state.
            ivVideoState.setBackgroundResource(R.drawable.alivc_download_pause);
            ivVideoState.setVisibility(View.VISIBLE);
            // Only the downloading state uses the horizontal drawable; waiting, paused and error
            // all switch to progress_stop.
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal));
            progressBar.setVisibility(View.VISIBLE);
            tvDownloadVideoState.setVisibility(View.VISIBLE);
        }
        //下载暂停
        else if (state == 4) {
            tvDownloadVideoState.setText(context.getResources().getString(R.string.download_pause));
            ivVideoState.setBackgroundResource(R.drawable.alivc_download_downloading);
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_stop));
            progressBar.setVisibility(View.VISIBLE);
            tvDownloadVideoState.setVisibility(View.VISIBLE);
            ivVideoState.setVisibility(View.VISIBLE);
        }
        //下载完成
        else if (state == 5) {
            tvDownloadVideoState.setText("");
            ivVideoState.setVisibility(View.GONE);
        }
        //下载错误
        else if (state == 6) {
            tvDownloadVideoState.setText(context.getResources().getString(R.string.download_error));
            ivVideoState.setVisibility(View.VISIBLE);

            ivVideoState.setBackgroundResource(R.drawable.alivc_download_downloading);
            ivVideoState.setVisibility(View.GONE);
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_stop));
            progressBar.setVisibility(View.VISIBLE);
        }
        // Set for every status after the branches, so a recycled row always shows this item's
        // progress value.
        progressBar.setProgress(item.getProgress());

        if(!isEdit) {
            // The tag holds the inner DownloadMediaInfo, not the MicDownloadMediaInfo wrapper, so
            // the listener reads download fields from it directly.
            llItem.setOnClickListener(listener);
            llItem.setTag(item);
        }
    }

    private String formatSizeDecimal(long size)
    {
        //计算文件大小，规定当文件小于1024KB的时候，以KB作为单位；当文件大于1024KB的时候，以MB作为单位

        BigDecimal rounded;
        String str;
        // size / 1024L is integer division, so any remainder below one KB is dropped before the
        // float conversion: 1500 bytes gives 1 and prints "1.0KB".
        float f = size / 1024L;
        BigDecimal kb = new BigDecimal(f);
        // Below 1024 KB the KB figure is printed; from 1024 KB up it is divided again: 1536000
        // bytes gives 1500 KB, then 1500 / 1024 = 1.4648..., which is rounded to 1.46 and printed
        // as "1.5MB".
        if (f < 1024)
        {
            // Rounded to two places here, then the %.1f format rounds again to one place, so 1.46
            // becomes "1.5".
            rounded = kb.setScale(2, RoundingMode.HALF_UP);
            str = String.format("%.1f", rounded) + "KB";
        }
        else
        {
            BigDecimal mb = new BigDecimal(f / 1024.0F);
            rounded = mb.setScale(2, RoundingMode.HALF_UP);
            str = String.format("%.1f", rounded) + "MB";
        }
        return str;
    }

    @Override
    public MicDownloadMediaInfo getItem(int position) {
        // Reads the constructor's list directly, so an out-of-range position throws
        // IndexOutOfBoundsException.
        return data.get(position);
    }

    public void deleteData(MicDownloadMediaInfo downloadedInfo)
    {
        // Removes the first element equal to the argument and redraws all rows; with no match only
        // the redraw happens.
        data.remove(downloadedInfo);
        notifyDataSetChanged();
    }
}
