/*
 * Adapter that shows NvMyBuyRecordModel rows, each with its content and time text. The activity
 * replaces the whole list through setRecords, which redraws the list. Until then getCount reports
 * 0, so the list asks getView for no rows.
 */
package com.lanlelia.nvchuang.nv_me;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.model.NvMyBuyRecordModel;
import com.lanlelia.yingchuang.R;

import java.util.List;

/**
 *  我的购买页面列表Adapter
 */

public class NvMyBuyRecordAdapter extends BaseAdapter {
    private List<NvMyBuyRecordModel> records;

    private Context context;
    private Handler handler;


    public NvMyBuyRecordAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setRecords(List<NvMyBuyRecordModel> records) {
        // Keeps a reference to the caller's list itself, not a copy.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so only a new row is inflated
        // and bound.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.nv_my_buy_record_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NvMyBuyRecordModel nvMyBuyRecordModel = records.get(position);
        holder.nvMyBuyRecordItemContentTv.setText(nvMyBuyRecordModel.getContent());
        holder.nvMyBuyRecordItemTimeTv.setText(nvMyBuyRecordModel.getTime());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.nv_my_buy_record_item_content_tv)
        TextView nvMyBuyRecordItemContentTv;
        @BindView(R.id.nv_my_buy_record_item_time_tv)
        TextView nvMyBuyRecordItemTimeTv;

        ViewHolder(View view) {
            // Looks up the two TextViews once for each inflated row, not on every getView call.
            ButterKnife.bind(this, view);
        }
    }
}
