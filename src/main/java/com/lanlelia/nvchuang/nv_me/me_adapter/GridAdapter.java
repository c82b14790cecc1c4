/*
 * Shows goods in a grid, each cell with an image, a name, a points cost and a price. Rows are
 * recycled through a ViewHolder stored in the view tag. Every bind refills the texts, resizes the
 * image and hands its URL to Universal Image Loader. The list given to the constructor is used
 * directly and must not be null.
 */
package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.nv_me.bean.GoodsInfo;
import com.lanlelia.nvchuang.utils.ScreenUtils2;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

public class GridAdapter<T>  extends BaseAdapter {
    private ArrayList<GoodsInfo> items;
    // 实例化视图容器
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds only the item of the latest getView call; each bind overwrites it.
     */
    private GoodsInfo currentItem;
    private DisplayImageOptions displayOptions;
    public GridAdapter(ArrayList<GoodsInfo> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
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
        View view = convertView;
        ViewHolder viewHolder = null;
        currentItem = items.get(position);
        if(convertView==null){
            // 取得布局对象
            view = inflater.inflate(R.layout.gridview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.img = (ImageView)view.findViewById(R.id.grid_icon);
            viewHolder.name = (TextView) view.findViewById(R.id.gride_name);
            viewHolder.interger = (TextView) view.findViewById(R.id.grid_integer) ;
            viewHolder.price = (TextView) view.findViewById(R.id.grid_price) ;
            view.setTag(viewHolder); //将Holder存储到convertView中
        }else{
            //通过tag找到我们缓存的布局
            viewHolder = (ViewHolder)view.getTag();
        }
        // Points and price get unit suffixes, e.g. an integral of 50 shows as "50积分" and a price
        // of 9.9 as "9.9元".
        viewHolder.interger.setText(currentItem.getGoodsIntegral() + "积分");
        viewHolder.name.setText(currentItem.getGoodsName());
        viewHolder.price.setText(currentItem.getGoodsPrice() + "元");
        // 图片的基本设置
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_read)
                .showImageForEmptyUri(R.mipmap.default_read)
                .showImageOnFail(R.mipmap.default_read)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        // The image is as wide as the screen and half as tall, e.g. a 1080 px wide screen gives
        // 1080 by 540.
        viewHolder.img.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidth(context), ScreenUtils2.getScreenWidth(context) / 2));
        ImageLoader.getInstance().displayImage(currentItem.getGoodsImg(), viewHolder.img, displayOptions);
        return view;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
        TextView interger;
        TextView price;

    }
}
