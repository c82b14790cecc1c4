/*
 * Lists EverydayReportBean entries in the reportadapter layout, each row showing the entry's
 * title, content and time. Row views are inflated once, keep their looked-up TextViews in a
 * ViewHolder stored in the view's tag, and are refilled on every bind.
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

public class ReportAdapter<everydayreportbean> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<EverydayReportBean> items;
    private EverydayReportBean currentItem;
    /**
     * The list is stored by reference and must not be null, because getCount calls size on it
     * directly.
     */
    public ReportAdapter(ArrayList<EverydayReportBean> items, Context context) {
        super();
        this.items=items;
        inflater=LayoutInflater.from(context);
        this.context=context;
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
            convertView=inflater.inflate(R.layout.reportadapter, null);
            holder=new ViewHolder(this);
            holder.text=(TextView)convertView.findViewById(R.id.reporet2_content);
            holder.title=(TextView)convertView.findViewById(R.id.reporet2_title);
            holder.time=(TextView)convertView.findViewById(R.id.reporet2_time);
            //绑定一个标签对象
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        // All three texts are written on every bind, so a recycled row never shows the previous
        // entry's values.
        holder.text.setText(currentItem.getContent());
        holder.title.setText(currentItem.getTitle());
        holder.time.setText(currentItem.getTime());


        return convertView;
    }

    static class ViewHolder{
        TextView text;
        TextView title;
        TextView time;
        final ReportAdapter adapter;

        ViewHolder(ReportAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
