/*
 * Fills a list of saved items, one recycled row per item, and reports row actions to the caller
 * through the Handler passed in. setItems swaps the list and refreshes. getView binds the cover
 * image, the title and the name. It also shows a course or dynamic button chosen by type, and a
 * collect or cancel label chosen by collect state. Clicking that label sends message 1 with the
 * position and the state to switch to; clicking the row sends message 2 with the position. The
 * caller's handler does the actual work.
 */
package com.lanlelia.nvchuang.nv_me;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.model.NvMeMyCollectionModel;
import com.lanlelia.yingchuang.R;

import java.util.List;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class NvMeMyCollectionAdapter extends BaseAdapter {
    private Context context;  // 上下文
    private List<NvMeMyCollectionModel> items;  // 数据项
    private DisplayImageOptions options;
    /**
     * Owned by the caller; every click becomes a message to it, so what values 1 and 2 must be
     * handled there.
     */
    Handler handler;

    public NvMeMyCollectionAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.defaultpic).showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true)
                .cacheOnDisc(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();
        // ImageLoader is a process-wide singleton. Initialising it only when not yet inited lets
        // whichever code runs first set the shared configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
            ImageLoader.getInstance().init(config);
        }
    }

    public void setItems(List<NvMeMyCollectionModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setItems, or after null is passed to it, the list shows no rows, so getView never
        // reads a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; clicks report the position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;  // 视图容器
        // A recycled row keeps its holder in the tag. Every field and listener below is therefore
        // reset for each position, so the previous item's state does not show through.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.nv_me_my_collection_item_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);  // 设置容器内容
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            final NvMeMyCollectionModel item = items.get(position);
            // 设置封面图片
            if ("".equals(item.getPicUrl())) {
                // An empty cover URL falls back to a built-in picture chosen from the item id. A
                // null URL takes the else branch and is passed on as text.
                ImageLoader.getInstance().displayImage("drawable://" + pickDefaultPic(item.getId()),
                        viewHolder.nvMeMyCollectionItemPicIv, options);
            } else {
                ImageLoader.getInstance().displayImage(item.getPicUrl() + "?imageView2/1/w/120", viewHolder.nvMeMyCollectionItemPicIv, options);
            }
            // 标题、名称、按钮
            viewHolder.nvMeMyCollectionItemTitleTv.setText(item.getTitle());
            viewHolder.nvMeMyCollectionItemNameTv.setText(item.getName());
            // Only type "1" shows the course button; any other value, null included, shows the
            // dynamic button.
            if (item.getType() != null && "1".equals(item.getType())) {  // 根据type的值显示不同的按钮
                viewHolder.nvMeMyCollectionItemDynamicBtn.setVisibility(View.GONE);
                viewHolder.nvMeMyCollectionItemCourseBtn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nvMeMyCollectionItemDynamicBtn.setVisibility(View.VISIBLE);
                viewHolder.nvMeMyCollectionItemCourseBtn.setVisibility(View.GONE);
            }
            if ("1".equals(item.getCollectState())) {  // 根据收藏状态显示不同的按钮文本
                viewHolder.nvMeMyCollectionItemCancelBtn.setText(context.getResources()
                        .getString(R.string.nv_me_my_collection_state_cancel));
            } else {
                viewHolder.nvMeMyCollectionItemCancelBtn.setText(context.getResources()
                        .getString(R.string.nv_me_my_collection_state_collect));
            }
            // 注册事件
            viewHolder.nvMeMyCollectionItemCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {  // 收藏/取消收藏
                    String state;
                    // Reads the list at click time rather than the item captured above, so the
                    // toggle uses the state in the current list; for example, state "1" sends "0".
                    if ("1".equals(items.get(position).getCollectState())) {  // 根据item的收藏状态值来确定调用取消收藏
                        state = "0";
                    } else {
                        state = "1";
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = position;
                    msg.obj = state;
                    // arg1 carries the position and obj the target state, so the handler must
                    // index the same list it gave to setItems.
                    handler.sendMessage(msg);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {  // 查看详情
                    Message msg = new Message();
                    msg.what = 2;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            // Any failure while binding is only printed. The row is still returned partly filled,
            // possibly showing the recycled row's old content.
            e.printStackTrace();
        }
        return convertView;
    }

    // 默认封面
    private int pickDefaultPic(String onlineId) {
        int defaultPic = R.drawable.dynamic_default_activity_pic_01;
        try {
            // The id modulo 5 picks one of five pictures; for example, id "12" gives 2 and picture
            // 03. A negative id such as "-3" matches no case, and a non-numeric id throws; both
            // keep picture 01.
            switch (Integer.parseInt(onlineId) % 5) {
                case 0:
                    defaultPic = R.drawable.dynamic_default_activity_pic_01;
                    break;
                case 1:
                    defaultPic = R.drawable.dynamic_default_activity_pic_02;
                    break;
                case 2:
                    defaultPic = R.drawable.dynamic_default_activity_pic_03;
                    break;
                case 3:
                    defaultPic = R.drawable.dynamic_default_activity_pic_04;
                    break;
                case 4:
                    defaultPic = R.drawable.dynamic_default_activity_pic_05;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultPic;
    }

    /**
     * 收藏列表条目的视图容器
     */
    static class ViewHolder {
        /**
         * Fields are not private because ButterKnife's generated binding assigns them directly.
         */
        @BindView(R.id.nv_me_my_collection_item_pic_iv) ImageView nvMeMyCollectionItemPicIv;
        @BindView(R.id.nv_me_my_collection_item_title_tv) TextView nvMeMyCollectionItemTitleTv;
        @BindView(R.id.nv_me_my_collection_item_name_tv) TextView nvMeMyCollectionItemNameTv;
        @BindView(R.id.nv_me_my_collection_item_cancel_btn) Button nvMeMyCollectionItemCancelBtn;
        @BindView(R.id.nv_me_my_collection_item_course_btn) Button nvMeMyCollectionItemCourseBtn;
        @BindView(R.id.nv_me_my_collection_item_dynamic_btn) Button nvMeMyCollectionItemDynamicBtn;

        ViewHolder(View view) {
            // Looks up each annotated view inside the inflated row by its id.
            ButterKnife.bind(this, view);
        }
    }
}
