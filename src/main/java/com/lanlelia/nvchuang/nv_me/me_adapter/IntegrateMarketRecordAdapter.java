/*
 * Lists points-spending records, one row per record showing the goods name, the amount and the
 * time. It works over the list passed to the constructor, which must not be null. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlelia.nvchuang.nv_me.bean.IntegralRecord;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

public class IntegrateMarketRecordAdapter<T> extends BaseAdapter {
    private ArrayList<IntegralRecord> records;
    // 实例化视图容器
    private LayoutInflater inflater;
    private Context context;
    private IntegralRecord currentItem;

    public IntegrateMarketRecordAdapter(ArrayList<IntegralRecord> records, Context context) {
        this.records = records;
        inflater = LayoutInflater.from(context);
        this.context=context;

    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;

        // currentItem is shared, and each getView call overwrites it.
        currentItem=records.get(position);
        // 判断优化为整个item加了一个复用标记，可能取已有的布局
        if(convertView==null){
            // 取得布局对象
            view = inflater.inflate(R.layout.recordadapterlayout, null);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView)view.findViewById(R.id.integratereport);
            viewHolder.xiangqing = (TextView) view.findViewById(R.id.integratemoney);
            viewHolder.time = (TextView) view.findViewById(R.id.integrateroporttime);
            view.setTag(viewHolder); //将Holder存储到convertView中
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        viewHolder.text.setText(currentItem.getGoodsName());
        // The amount is shown as spent, with a leading minus: 200 becomes "-200".
        viewHolder.xiangqing.setText("-"+currentItem.getIntegralNum());
        viewHolder.time.setText(currentItem.getCreateTime());
        return view;
    }

    /**
     * Caches the three text views found once when a row is inflated.
     */
    static class ViewHolder {

        TextView text;
        TextView xiangqing;
        TextView time;

    }
}
