/*
 * Turns a list of TotalMemberInfo items into store rows showing a cover image, a title line, a
 * view count and a price label. Rows are recycled through a ViewHolder kept in each view's tag.
 * Each bind attaches a StoreItemClickListener holding the adapter, the position and the item.
 * setItems keeps the caller's list itself, so changes to it appear only after the adapter is
 * notified.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class NvCourseStoreAdapter extends BaseAdapter{
	
	Handler handler;
	private List<TotalMemberInfo> items;
	private Context context;
	private int vipFlag;
    private ArrayList<Integer> intList;
	private DisplayImageOptions options;


    public NvCourseStoreAdapter(ArrayList<Integer> intList, Context context, Handler handler){
        this.intList = intList;
		this.context = context;
		this.handler=handler;
	}
	
	/**
	 * Does not redraw by itself; call notifyDataSetChanged after it.
	 */
	public void setItems(List<TotalMemberInfo> items){
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// Zero until setItems gives a non-null list, so the list view asks for no rows before
		// then.
		return null==items?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null and 0 for every position; rows read items directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		try{

        if (null != convertView) {
			holder = (ViewHolder) convertView.getTag();
		}else{
			  convertView = View.inflate(context, R.layout.nv_new_course_store_item_view, null);

			  holder = new ViewHolder(convertView);
			  convertView.setTag(holder);
		}
        // Reads intList at position % 5, e.g. row 7 reads index 2. So intList needs at least five
        // entries; with fewer, the catch returns the row without its image and texts updated.
        int position1;
        if (position % 5 == 0) {
            position1 = intList.get(0);
        }else if (position % 5 == 1){
            position1 = intList.get(1);
		}else if (position % 5 == 2){
			position1 = intList.get(2);
		}else if (position % 5 == 3){
			position1 = intList.get(3);
		}else if (position % 5 == 4){
			position1 = intList.get(4);
		}
        // Rebuilt for every row with the same settings: one placeholder for loading, empty and
        // failed images, memory and disk caching, EXIF orientation and a 300 ms fade.
        options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.default_read)
				.showImageForEmptyUri(R.mipmap.default_read)
				.showImageOnFail(R.mipmap.default_read)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
        TotalMemberInfo item = items.get(position);

		ImageLoader.getInstance().displayImage(
		        item.getCover(), holder.nvCourseStoreItemPicIv, options);

       // E.g. category "A", title "B" and issue 3 give "A B 《第3期》".
       holder.nvCourseStoreItemTitleTv.setText(item.getCategory() + " " + item.getTitle() + " 《第" + item.getIssue() + "期》");
		holder.nvCourseStoreItemViewTimesTv.setText(item.getPlayNum() + "人观看");
		// A vip flag of "0" shows the member-only label, and any other number shows free. A null
		// or non-numeric flag clears the label.
		try {
		vipFlag = Integer.parseInt(item.getVipFlag());
		if (0 == vipFlag) {
			holder.nvCourseStoreItemPriceTv.setText("会员专享");
		} else {
			holder.nvCourseStoreItemPriceTv.setText("免费课程");
		}
		} catch (NumberFormatException e) {
			holder.nvCourseStoreItemPriceTv.setText("");
		}
		// A fresh listener per bind ties the click to this row's current position and item, since
		// the view may have shown another item before.
		convertView.setOnClickListener(new StoreItemClickListener(this, position, item));

		}catch (Exception e) {
		e.printStackTrace();
	    }
	    
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.nv_course_store_item_pic_iv) ImageView nvCourseStoreItemPicIv;

		@BindView(R.id.nv_course_store_item_title_tv) TextView nvCourseStoreItemTitleTv;

		@BindView(R.id.nv_course_store_item_view_times_tv) TextView nvCourseStoreItemViewTimesTv;

		@BindView(R.id.nv_course_store_item_price_tv) TextView nvCourseStoreItemPriceTv;

		/**
		 * Binds the four row views once per inflated row.
		 */
		ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}
}
