package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e.a.b.d_2;
import com.e.a.b.f_2;
import com.e.a.b.g_2;
import com.lanlelia.nvchuang.nv_me.bean.GoodsInfo;
import com.lanlelia.nvchuang.utils.ScreenUtils2;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

/**
 * Grid of goods that shows each item's points, name, price and picture, with views cached per row
 * in a holder.
 */
public class GridAdapter<T>  extends BaseAdapter {
    private ArrayList<GoodsInfo> items;
    // 实例化视图容器
    private LayoutInflater inflater;
    private Context context;
    private GoodsInfo currentItem;
    private d_2 displayOptions;
    public GridAdapter(ArrayList<GoodsInfo> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public int getCount() {
        // items must not be null, since the count comes straight from its size.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GridAdapter$ViewHolder viewHolder = null;
        // currentItem is a shared field that is overwritten on every call, so it only holds the
        // row being bound right now.
        currentItem = items.get(position);
        if(convertView==null){
            // 取得布局对象
            view = inflater.inflate(R.layout.gridview_item, null);
            viewHolder = new GridAdapter$ViewHolder();
            viewHolder.img = (ImageView)view.findViewById(R.id.grid_icon);
            viewHolder.name = (TextView) view.findViewById(R.id.gride_name);
            viewHolder.interger = (TextView) view.findViewById(R.id.grid_integer) ;
            viewHolder.price = (TextView) view.findViewById(R.id.grid_price) ;
            view.setTag(viewHolder); //将Holder存储到convertView中
        }else{
            //通过tag找到我们缓存的布局
            viewHolder = (GridAdapter$ViewHolder)view.getTag();
        }
        viewHolder.interger.setText(currentItem.getIntegral() + "积分");
        viewHolder.name.setText(currentItem.getName());
        viewHolder.price.setText(currentItem.getPrice() + "元");
        // 图片的基本设置
        displayOptions = new f_2()
                .a(R.mipmap.default_read)
                .b(R.mipmap.default_read)
                .c(R.mipmap.default_read)
                .a(true)
                .b(true)
                .c(true)
                .a(new com.e.a.b.c.d(300))
                .a();
        // The picture spans the full screen width at half that height. On a 1080-pixel-wide screen
        // it is 1080 by 540.
        viewHolder.img.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidth(context), ScreenUtils2.getScreenWidth(context) / 2));
        g_2.a().a(currentItem.getImageUrl(), viewHolder.img, displayOptions);
        return view;
    }
}
