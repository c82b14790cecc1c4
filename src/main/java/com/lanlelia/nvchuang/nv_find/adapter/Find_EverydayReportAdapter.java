/*
 * Lists EverydayReportBean entries in the find_everydayreport_listview_item layout, each row
 * showing the entry's content beside a fixed "详情" label. Row views are inflated once and recycled
 * through a ViewHolder stored in the view's tag.
 */
package com.lanlelia.nvchuang.nv_find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlelia.nvchuang.nv_find.bean.EverydayReportBean;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

public class Find_EverydayReportAdapter<everydayreportbean> extends BaseAdapter {
	private LayoutInflater inflater;
    private ArrayList<EverydayReportBean> items;
    private EverydayReportBean currentItem;
    /**
     * The context is used only to get the inflater and is not kept. The list is held by reference
     * and must not be null, since getCount calls size on it.
     */
    public Find_EverydayReportAdapter(ArrayList<EverydayReportBean> items, Context context) {
        super();
        this.items=items;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentItem=items.get(position);
        ViewHolder holder;
        if (convertView==null) {
            convertView=inflater.inflate(R.layout.find_everydayreport_listview_item, null);
            holder=new ViewHolder(this);
            holder.text=(TextView)convertView.findViewById(R.id.firstbobao);
            holder.xiangqing =(TextView)convertView.findViewById(R.id.bobaodetail);
            //绑定一个标签对象
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        holder.text.setText(currentItem.getContent());
        // The label is written on every bind, so it is present whether the row was just inflated
        // or recycled.
        holder.xiangqing.setText("详情");
        return convertView;
    }

    static class ViewHolder{
        TextView text;
        TextView xiangqing;
        final Find_EverydayReportAdapter adapter;

        ViewHolder(Find_EverydayReportAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
