/*
 * Binds a list of community models to rows that show a logo image and a name. The caller supplies
 * the list and image options, and this adapter keeps them by reference. getView reads each row
 * straight from that list and loads the logo through the shared ImageLoader singleton. It recycles
 * row views through a view holder stored in the view's tag.
 */
package com.lanlelia.nvchuang.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.yingchuang.R;

import java.util.List;

public class CloudCommnityAdapter extends BaseAdapter {
    private List<CloudCommnunityModel> items;

    private DisplayImageOptions displayOptions;
    private Context context;

    public CloudCommnityAdapter(Context context, List<CloudCommnunityModel> items, DisplayImageOptions displayOptions) {
        this.context = context;
        this.items = items;
        this.displayOptions = displayOptions;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items == null ? 0 : items.size();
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
    public View getView(int position, View contentView, ViewGroup parent) {
        CloudCommnityViewHolder holder = null;
        // Views are inflated and their children looked up only once; a recycled view brings its
        // holder back through the tag.
        if (contentView == null) {
            holder = new CloudCommnityViewHolder();
            contentView = View.inflate(context, R.layout.cloud_community_list_item, null);
            holder.cloud_commnunity_list_item_img = (ImageView) contentView.findViewById(R.id.cloud_commnunity_list_item_img);
            holder.cloud_commnunity_list_item_name = (TextView) contentView.findViewById(R.id.cloud_commnunity_list_item_name);
            contentView.setTag(holder);
        } else {
            holder = (CloudCommnityViewHolder) contentView.getTag();
        }
        // The image loader fetches the logo asynchronously, using the options passed to the
        // constructor.
        ImageLoader.getInstance().displayImage(items.get(position).getLogoImg(), holder.cloud_commnunity_list_item_img, displayOptions);
        holder.cloud_commnunity_list_item_name.setText(items.get(position).getName());
        return contentView;
    }

}
