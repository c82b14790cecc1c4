/*
 * Lists finished downloads with their cover, title and teacher, in two modes switched by isEdit().
 * In edit mode the checkbox is shown, and tapping either the checkbox or the row flips the item's
 * select flag and reports the row's position to the OnItemListener. Outside edit mode, tapping the
 * row goes to the caller's click listener with the DownloadMediaInfo as tag. isEdit() only stores
 * the flag, so rows change mode only once they are bound again.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.download.DownloadMediaInfo;
import com.lanlelia.yingchuang.download.MicDownloadMediaInfo;
import com.lanlelia.yingchuang.download.OnItemListener;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DownloadedAdapter extends BaseQuickAdapter<MicDownloadMediaInfo, BaseViewHolder> {

    /**
     * Replaced in the constructor by the list passed in, which is the same list handed to the base
     * adapter.
     */
    private List<MicDownloadMediaInfo> data = new ArrayList<>();
    private Context context;
    private HashSet<Integer> positionSet;
    private OnItemListener mOnItemListener;
    private boolean isEdit;

    public DownloadedAdapter(List<MicDownloadMediaInfo> data, Context context, View.OnClickListener clickListener, HashSet<Integer> positionSet) {
        super(R.layout.item_downloaded, data);
        this.context = context;
        this.clickListener = clickListener;
        this.positionSet = positionSet;
        this.data = data;
    }

    /**
     * Must be set before any checkbox tap or edit-mode row tap, because both call it without a
     * null check.
     */
    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;

    }

    public void isEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    private View.OnClickListener clickListener;


    @Override
    protected void convert(BaseViewHolder helper, MicDownloadMediaInfo micDownloadMediaInfo) {
        DownloadMediaInfo info = micDownloadMediaInfo.getDownloadMediaInfo();

        LinearLayout containerLl = helper.getView(R.id.id_downloaded_item);
        CheckBox cb = helper.getView(R.id.cb_select);
        ImageView ivCover = helper.getView(R.id.iv_video_cover);
        TextView tvTitle = helper.getView(R.id.tv_video_title);
        TextView tvTeacher = helper.getView(R.id.tv_video_teacher);

        // The checked state comes from the model, not the view, so a recycled checkbox does not
        // keep another item's tick.
        cb.setChecked(micDownloadMediaInfo.isSelect());

        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                micDownloadMediaInfo.setSelect(cb.isChecked());
                // The layout position is read when the checkbox is clicked, so it is the row's
                // current index even if items have moved since binding.
                mOnItemListener.checkBoxClick(helper.getLayoutPosition());
            }
        });

        if (isEdit) {
            cb.setVisibility(View.VISIBLE);
            containerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Either branch flips the tick, copies it into the model and reports the
                    // position. For example, a checked row becomes unchecked and its item's select
                    // flag becomes false.
                    if (cb.isChecked()) {
                        cb.setChecked(false);
                        micDownloadMediaInfo.setSelect(cb.isChecked());
                        mOnItemListener.checkBoxClick(helper.getLayoutPosition());
                    } else {
                        cb.setChecked(true);
                        micDownloadMediaInfo.setSelect(cb.isChecked());
                        mOnItemListener.checkBoxClick(helper.getLayoutPosition());
                    }
                }
            });
        } else {
            cb.setVisibility(View.GONE);
        }

        Glide.with(context).load(MyUtils.getStr(info.getCoverUrl())).into(ivCover);
        tvTeacher.setText(info.getTeacherInfo());
        tvTitle.setText(info.getCourseTitle());
        // In edit mode the row keeps the toggle listener set above. Only outside edit mode does it
        // get the caller's listener and its tag.
        if (!isEdit) {
            containerLl.setOnClickListener(clickListener);
            containerLl.setTag(info);
        }
    }

    /**
     * Reads the adapter's own data list by index, so a position outside the list throws.
     */
    @Override
    public MicDownloadMediaInfo getItem(int position) {
        return data.get(position);
    }

    /**
     * Removes the item from the list without notifying, so the caller must refresh the view;
     * deleteData below does both.
     */
    public void remove(MicDownloadMediaInfo micDownloadMediaInfo) {
        data.remove(micDownloadMediaInfo);
    }

    public void deleteData(MicDownloadMediaInfo micDownloadMediaInfo) {
        data.remove(micDownloadMediaInfo);
        notifyDataSetChanged();
    }

}
