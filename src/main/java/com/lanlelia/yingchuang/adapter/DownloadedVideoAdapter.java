/*
 * Binds finished downloads into list rows that show an optional section prefix, the title, a time
 * and a selection checkbox. Selection is stored on each MicDownloadMediaInfo, and every change is
 * reported to the OnItemListener by layout position. The isEdit flag, read at bind time, decides
 * whether a row tap toggles the checkbox or goes to the adapter's item click listener.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.download.DownloadMediaInfo;
import com.lanlelia.yingchuang.download.MicDownloadMediaInfo;
import com.lanlelia.yingchuang.download.OnItemListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DownloadedVideoAdapter extends BaseQuickAdapter<MicDownloadMediaInfo, BaseViewHolder> {

    private List<MicDownloadMediaInfo> data = new ArrayList<>();
    private OnItemListener mOnItemListener;
    private boolean isEdit;
    private SharedPreferences sp;
    private String courseid;
    private HashSet<Integer> positionSet;

    /**
     * Must be set before the first checkbox tap or edit-mode row tap, since those handlers call it
     * without a null check.
     */
    public void setOnItemListener(OnItemListener mOnItemListener){
        this.mOnItemListener = mOnItemListener;
    }

    /**
     * Only read inside convert, so rows already on screen keep their old mode until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void isEdit(boolean isEdit){
        this.isEdit = isEdit;
    }
    public DownloadedVideoAdapter(List<MicDownloadMediaInfo> data, HashSet<Integer> positionSet, SharedPreferences sp,
                                  String courseid) {
        super(R.layout.downloaded_video, data);
        this.data = data;
        this.sp = sp;
        this.courseid = courseid;
        this.positionSet = positionSet;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MicDownloadMediaInfo item) {
        ProgressBar progressBar = helper.getView(R.id.progress_bar);

        final DownloadMediaInfo downloadMediaInfo = item.getDownloadMediaInfo();
        TextView tvTitle = helper.getView(R.id.id_title);
        // getSection must not return null, as isEmpty is called on it; a section "Part 1" with
        // title "Intro" shows "Part 1-Intro", and an empty section shows just "Intro".
        String section_title = downloadMediaInfo.getSection();
        if (section_title.isEmpty()){
            tvTitle.setText(downloadMediaInfo.getTitle());
        }else {
            tvTitle.setText(section_title+"-"+downloadMediaInfo.getTitle());
        }

        helper.setText(R.id.id_time, item.getDownloadMediaInfo().getTime());

        LinearLayout ll_item = helper.getView(R.id.id_item_ll);
        final CheckBox cb = helper.getView(R.id.cb_select);
        // The same checkbox view is reused for other items, so its state is restored from the item
        // on every bind.
        cb.setChecked(item.isSelect());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录checkBox的状态
               item.setSelect(cb.isChecked());
               // The checkbox has already toggled itself when onClick runs, so the item gets the
               // new state before the listener hears of it; the position is read when the tap
               // happens, not when the row was bound.
               mOnItemListener.checkBoxClick(helper.getLayoutPosition());
            }
        });
        if (isEdit){
            //显示checkBox
            cb.setVisibility(View.VISIBLE);
            //设置选中的状态
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果checkBox为选中状态
                    if (cb.isChecked()){
                        // The row acts as the checkbox: flip it by hand, then store on the item
                        // and notify, in the same order as a direct checkbox tap.
                        cb.setChecked(false);
                        item.setSelect(cb.isChecked());
                        mOnItemListener.checkBoxClick(helper.getLayoutPosition());
                    }else {
                        cb.setChecked(true);
                        item.setSelect(cb.isChecked());
                        mOnItemListener.checkBoxClick(helper.getLayoutPosition());
                    }
                }
            });
        }else {
            //隐藏checkBox
            cb.setVisibility(View.GONE);
            // The row is the item view: outside edit mode its tap goes back to the item listener.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(DownloadedVideoAdapter.this, v, helper.getLayoutPosition());
                    }
                }
            });

        }

    }

    public void deleteData(MicDownloadMediaInfo downloadedInfo)
    {
        // Removes the first element equal to the argument and redraws every row; with no match the
        // list is unchanged but the redraw still happens.
        data.remove(downloadedInfo);
        notifyDataSetChanged();
    }

    @Override
    public MicDownloadMediaInfo getItem(int position) {
        return data.get(position);
    }
}
