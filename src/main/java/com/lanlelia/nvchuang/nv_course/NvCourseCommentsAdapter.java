/*
 * Shows a list of course comments, each row with a circular avatar, name, content, time and praise
 * count, plus a section label wherever the comment type changes. setModels swaps the whole list
 * and refreshes; getView recycles rows through a ViewHolder stored in the view's tag and rebinds
 * every field. Praise and row clicks go to listener objects given this adapter and the row
 * position, and the Handler passed in is kept in a package-visible field beside models.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.model.NvDynamicCommonCommentModel;
import com.lanlelia.yingchuang.R;

import java.util.List;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class NvCourseCommentsAdapter extends BaseAdapter {

    private Context context;

    /**
     * May be null, which makes getCount return 0; the list is held by reference, so later changes
     * to it appear only after a refresh.
     */
    List<NvDynamicCommonCommentModel> models;

    private DisplayImageOptions displayOptions;

    Handler handler;

    public NvCourseCommentsAdapter(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
        // Avatars show the default icon while loading, for an empty URL and on failure, are cached
        // in memory and on disk, and are drawn as a circle with a white border of width 0.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_icon)
                .showImageForEmptyUri(R.mipmap.default_icon)
                .showImageOnFail(R.mipmap.default_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(
                        new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer(android.graphics.Color.WHITE, 0.0f))
                .build();
        // The ImageLoader singleton is initialised with default settings only if nothing else has
        // done so, since a second init is not needed.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader
                    .getInstance()
                    .init(new ImageLoaderConfiguration.Builder(context).build());
    }

    public void setModels(List<NvDynamicCommonCommentModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; code that needs a comment must read models by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent; the new ViewHolder is stored in the tag so recycled rows
            // skip the view lookups.
            convertView = View.inflate(context, R.layout.nv_course_comments_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding is printed and the row is returned as far as it was filled.
        try{
            NvDynamicCommonCommentModel model = models.get(position);
            // Appends a fixed image-processing query with width and height 70 to the avatar URL.
            ImageLoader.getInstance().displayImage(model.getHeadImageUrl() + "?imageView2/1/w/70/h/70", viewHolder.nvCourseCommentsItemHeadIv, displayOptions);
            viewHolder.nvCourseCommentsItemNameTv.setText(model.getUserName());
            viewHolder.nvCourseCommentsItemContentTv.setText(model.getContent());
            viewHolder.nvCourseCommentsItemTimeTv.setText(model.getTime());
            viewHolder.nvCourseCommentsItemPraiseCountsTv.setText(model.getPraiseCount());
            // Only "1" counts as praised, giving the red icon and theme colour; null or any other
            // value gives grey. Both branches set icon and colour because recycled rows keep the
            // previous row's styling.
            if(model.getPraiseState() != null && "1".equals(model.getPraiseState())){
                viewHolder.nvCourseCommentsItemPraiseIv.setBackgroundResource(R.mipmap.nv_praise_red_icon);
                viewHolder.nvCourseCommentsItemPraiseCountsTv.setTextColor(context.getResources().getColor(R.color.nv_color));
            }else{
                viewHolder.nvCourseCommentsItemPraiseIv.setBackgroundResource(R.mipmap.nv_praise_gray_icon);
                viewHolder.nvCourseCommentsItemPraiseCountsTv.setTextColor(context.getResources().getColor(R.color.my_info_text_color));
            }
            // 显示精彩评论或最新评论
            if(position == 0){
                viewHolder.nvCourseCommentsItemTypeTv.setVisibility(View.VISIBLE);
                if("1".equals(model.getCommentType())){
                    viewHolder.nvCourseCommentsItemTypeTv.setText(R.string.nv_comment_hot);
                }else{
                    viewHolder.nvCourseCommentsItemTypeTv.setText(R.string.nv_comment_latest);
                }
            }else{
                // Null-safe comparison: two null types count as equal, so no label is shown
                // between them.
                if(models.get(position - 1).getCommentType() == null ? model.getCommentType() == null : models.get(position - 1).getCommentType().equals(model.getCommentType())){
                    viewHolder.nvCourseCommentsItemTypeTv.setVisibility(View.GONE);
                }else{
                    viewHolder.nvCourseCommentsItemTypeTv.setVisibility(View.VISIBLE);
                    if("1".equals(model.getCommentType())){
                        viewHolder.nvCourseCommentsItemTypeTv.setText(R.string.nv_comment_hot);
                    }else{
                        viewHolder.nvCourseCommentsItemTypeTv.setText(R.string.nv_comment_latest);
                    }
                }
            }
            // 评论点赞
            viewHolder.nvCourseCommentsItemPraiseLl.setOnClickListener(new CommentPraiseClickListener(this, position));
            // 评论条目点击
            convertView.setOnClickListener(new CommentItemClickListener(this, position) );

        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor from the ids in each annotation.
     */
    static class ViewHolder {
        @BindView(R.id.nv_course_comments_item_head_iv)
        ImageView nvCourseCommentsItemHeadIv;
        @BindView(R.id.nv_course_comments_item_name_tv)
        TextView nvCourseCommentsItemNameTv;
        @BindView(R.id.nv_course_comments_item_content_tv)
        TextView nvCourseCommentsItemContentTv;
        @BindView(R.id.nv_course_comments_item_time_tv)
        TextView nvCourseCommentsItemTimeTv;
        @BindView(R.id.nv_course_comments_item_praise_counts_tv)
        TextView nvCourseCommentsItemPraiseCountsTv;
        @BindView(R.id.nv_course_comments_item_praise_iv)
        ImageView nvCourseCommentsItemPraiseIv;
        @BindView(R.id.nv_course_comments_item_praise_ll)
        LinearLayout nvCourseCommentsItemPraiseLl;
        @BindView(R.id.nv_course_comments_item_type_tv)
        TextView nvCourseCommentsItemTypeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
