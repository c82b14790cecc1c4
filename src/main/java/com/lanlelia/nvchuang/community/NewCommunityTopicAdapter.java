/*
 * Shows a list of community topics as list-view rows, loading images with Universal Image Loader
 * and using two row layouts. Pinned rows, whose top status is "1", show only a title. Other rows
 * show author details plus one body, chosen by topic type: "1" is an activity, "2" is an article,
 * and anything else is an ordinary post. getView inflates a layout once per recycled view, caches
 * its widgets in a ViewHolder tag, resets the shared enabled state, and then calls bindUserInfo
 * and one type binder. Because views are recycled, the binders set visibility both ways rather
 * than relying on layout defaults. Clicks go to listener objects built with this adapter and the
 * row position or the parsed model.
 */
package com.lanlelia.nvchuang.community;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.community.used.CommunityTopicModel;
import com.lanlelia.nvchuang.community.used.CommunityTopicUserModel;
import com.lanlelia.nvchuang.community.used.LinkTextview;
import com.lanlelia.nvchuang.model.ActivityDetailModel;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewCommunityTopicAdapter extends BaseAdapter {
    /**
     * When true, getView and the activity and article binders log the raw topic and the parsed
     * content under the tag "llh".
     */
    private boolean debug = false;

    /**
     * These fields are package-visible, so same-package code that is given this adapter can reach
     * them.
     */
    Context context;
    List<CommunityTopicModel> topics;
    Handler handler;
    int filterType;

    private DisplayImageOptions headOptions; // 头像
    private DisplayImageOptions picOptions; // 图片
    /**
     * One shared parser, used to turn the JSON content of activity and article topics into
     * ActivityDetailModel.
     */
    private Gson gson;
    /**
     * Formats activity start times as month, day, hours and minutes.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Screen width in pixels minus 30, computed once in the constructor; bindTopicItem sizes
     * pictures as fractions of it, e.g. a 1080-pixel screen gives 1050.
     */
    int itemWidth;

    public NewCommunityTopicAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        // Post and activity pictures show defaultpic while loading, for an empty URI and on
        // failure; they are cached in memory and on disk and fade in over 300 ms.
        picOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.defaultpic).showImageForEmptyUri(R.mipmap.defaultpic).showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300)).build();
        // Avatars use the same caching with default_icon as the placeholder and are drawn as
        // circles with a white border of width 0.
        headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.default_icon).showImageForEmptyUri(R.mipmap.default_icon).showImageOnFail(R.mipmap.default_icon).cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer(Color.WHITE, 0)).build();

        gson = new Gson();
        dateFormat = new SimpleDateFormat("MM月dd HH:mm", Locale.CHINA);

        // The j-built setup is passed to ImageLoader.getInstance() only while ImageLoader.getInstance().isInited() returns false, so building
        // another adapter doesn't repeat it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
            ImageLoader.getInstance().init(config);
        }

        itemWidth = context.getResources().getDisplayMetrics().widthPixels - 30;
    }

    /**
     * Keeps the given list itself and asks the list view to rebuild its rows; passing null makes
     * getCount report 0.
     */
    public void setTopics(List<CommunityTopicModel> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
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
    public int getViewTypeCount() {
        // With two row layouts, the list view keeps a separate recycle pool per type and hands
        // getView only a convertView that was inflated for the same type as the position.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a top status of exactly "1" makes a pinned row (type 1); null, any other value, or
        // an exception while reading the topic (for example a null list) gives type 0.
        int type = 0;
        try {
            if ("1".equals(topics.get(position).getTopStatus())) {
                type = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    private View createItemView(int position) {
        View view = null;
        try {
            if (getItemViewType(position) == 0) {
                view = View.inflate(context, R.layout.new_community_topic_item, null);
            } else {
                view = View.inflate(context, R.layout.community_topic_item_top, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If inflating the chosen layout throws, the normal row layout is used instead.
            view = View.inflate(context, R.layout.new_community_topic_item, null);
        }
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            // A recycled view already carries its ViewHolder in the tag, so the findViewById
            // lookups below run once per inflated view.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = createItemView(position);

                holder.community_topic_item_head_iv = (ImageView) convertView.findViewById(R.id.community_topic_item_head_iv);
                holder.community_topic_item_name_tv = (TextView) convertView.findViewById(R.id.community_topic_item_name_tv);
                holder.community_topic_item_job_tv = (TextView) convertView.findViewById(R.id.community_topic_item_job_tv);
                holder.community_topic_item_school_tv = (TextView) convertView.findViewById(R.id.community_topic_item_school_tv);
                holder.community_topic_item_title_tv = (TextView) convertView.findViewById(R.id.community_topic_item_title_tv);
                holder.community_topic_item_content_tv = (LinkTextview) convertView.findViewById(R.id.community_topic_item_content_tv);
                holder.community_topic_item_time_tv = (TextView) convertView.findViewById(R.id.community_topic_item_time_tv);
                holder.community_topic_item_read_number_tv = (TextView) convertView.findViewById(R.id.community_topic_item_read_number_tv);
                holder.community_topic_item_delete_tv = (TextView) convertView.findViewById(R.id.community_topic_item_delete_tv);
                holder.community_topic_item_comment_count_tv = (TextView) convertView.findViewById(R.id.community_topic_item_comment_count_tv);
                holder.community_topic_item_top_sign_iv = (ImageView) convertView.findViewById(R.id.community_topic_item_top_sign_iv);
                holder.community_topic_item_praise_linearlayout = (LinearLayout) convertView.findViewById(R.id.community_topic_item_praise_linearlayout);
                holder.community_topic_item_praise_imageview = (ImageView) convertView.findViewById(R.id.community_topic_item_praise_imageview);
                holder.community_topic_item_pic_ll = (RelativeLayout) convertView.findViewById(R.id.community_topic_item_pic_ll);
                holder.community_topic_item_pic_gridview = (GridView) convertView.findViewById(R.id.community_topic_item_pic_gridview);
                holder.community_topic_item_pic_img = (ImageView) convertView.findViewById(R.id.community_topic_item_pic_img);
                holder.community_topic_item_praise_textview_count = (TextView) convertView.findViewById(R.id.community_topic_item_praise_textview_count);

                holder.community_topic_item_activity_layout = (RelativeLayout) convertView.findViewById(R.id.community_topic_item_activity_rl);
                holder.community_topic_item_activity_title_tv = (TextView) convertView.findViewById(R.id.community_topic_item_activity_title_tv);
                holder.community_topic_item_activity_time_tv = (TextView) convertView.findViewById(R.id.community_topic_item_activity_time_tv);
                holder.community_topic_item_activity_place_tv = (TextView) convertView.findViewById(R.id.community_topic_item_activity_place_tv);
                holder.community_topic_item_activity_type_tv = (TextView) convertView.findViewById(R.id.community_topic_item_activity_type_tv);
                holder.community_topic_item_activity_apply_tv = (TextView) convertView.findViewById(R.id.community_topic_item_activity_apply_tv);
                holder.community_topic_item_activity_pic_iv = (ImageView) convertView.findViewById(R.id.community_topic_item_activity_pic_iv);

                holder.community_topic_item_article_layout = (RelativeLayout) convertView.findViewById(R.id.community_topic_item_article_rl);
                holder.community_topic_item_article_title_tv = (TextView) convertView.findViewById(R.id.community_topic_item_article_title_tv);
                holder.community_topic_item_article_content_tv = (TextView) convertView.findViewById(R.id.community_topic_item_article_content_tv);
                holder.community_topic_item_article_pic_iv = (ImageView) convertView.findViewById(R.id.community_topic_item_article_pic_iv);

                holder.community_topic_item_essence_tv = (TextView) convertView.findViewById(R.id.community_topic_item_essence_tv);

                holder.community_topic_item_type_activity_tv = (TextView) convertView.findViewById(R.id.community_topic_item_type_activity_tv);
                holder.community_topic_item_type_article_tv = (TextView) convertView.findViewById(R.id.community_topic_item_type_article_tv);

                holder.community_topic_item_top_name_tv = (TextView) convertView.findViewById(R.id.community_topic_item_top_name_tv);

                // Storing the holder here is what lets the convertView branch above skip the
                // lookups next time.
                convertView.setTag(holder);
            }

            // Everything below runs inside the outer try. An exception is printed, and the row
            // comes back bound only up to that point.
            CommunityTopicUserModel userModel = topics.get(position).getUser();
            if (debug) {
                Log.e("llh", "model : " + topics.get(position));
            }
            // Normal rows first get a baseline state: everything enabled, delete usable, and the
            // school text grey and not clickable. bindTopicItem changes this only for topics under
            // audit. Without this reset, a recycled row could keep a disabled or red state from an
            // earlier topic.
            if (getItemViewType(position) == 0) {
                bindUserInfo(convertView, holder, position, userModel);
                setItemEnabled(holder, convertView, true);
                holder.community_topic_item_delete_tv.setEnabled(true);
                holder.community_topic_item_school_tv.setTextColor(Color.parseColor("#797979"));
                holder.community_topic_item_school_tv.setEnabled(false);
                holder.community_topic_item_school_tv.setClickable(false);

                if ("1".equals(topics.get(position).getType())) { // 活动
                    bindActivityItem(holder, position);
                } else if ("2".equals(topics.get(position).getType())) { //文章
                    bindArticleItem(holder, position);
                } else { // 帖子
                    bindTopicItem(convertView, holder, position);
                }
            } else {
                // Pinned rows bind only the title and a whole-row click; the author, count and
                // body widgets are not touched.
                holder.community_topic_item_top_name_tv.setText(topics.get(position).getTitle());
                convertView.setOnClickListener(new TopTopicClickListener(this, position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Fills the author header and counters for every non-pinned row. It attaches praise, delete
     * and whole-row listeners, each built with the current position, so a recycled view acts on
     * the topic it now shows.
     */
    private void bindUserInfo(View convertView, final ViewHolder holder, final int position, CommunityTopicUserModel userModel) {
        // 头像
        if ("".equals(userModel.getHeadUrl())) {
            ImageLoader.getInstance().displayImage(userModel.getHeadUrl(), holder.community_topic_item_head_iv, headOptions);
        } else {
            ImageLoader.getInstance().displayImage(userModel.getHeadUrl() + "?imageView2/1/w/80/h/80", holder.community_topic_item_head_iv, headOptions);
        }
        // 用户名
        holder.community_topic_item_name_tv.setText(userModel.getName());
        // 学校及专业
        if ("".equals(userModel.getSchool()) && "".equals(userModel.getDepartment())) {
            holder.community_topic_item_school_tv.setVisibility(View.GONE);
        } else {
            holder.community_topic_item_school_tv.setVisibility(View.VISIBLE);
            String schoolName = userModel.getSchool();
            String majorName = userModel.getDepartment();
            // Parts are cut only when the combined length exceeds 24; then each part longer than
            // 12 becomes its first 12 characters plus "...". For example, a 15-character school
            // with a 10-character department (25) becomes 12 school characters plus "..." and the
            // whole department, while 20 plus 3 (23) stays untouched.
            if ((schoolName + majorName).length() > 24) {
                schoolName = userModel.getSchool().length() > 12 ? (userModel.getSchool().substring(0, 12) + "...") : userModel.getSchool();
                majorName = userModel.getDepartment().length() > 12 ? (userModel.getDepartment().substring(0, 12) + "...") : userModel.getDepartment();
            }
            // The emptiness checks test the original values but print the possibly shortened text;
            // when both are present they are joined by two spaces.
            if ("".equals(userModel.getSchool())) {
                holder.community_topic_item_school_tv.setText(majorName);
            } else if ("".equals(userModel.getDepartment())) {
                holder.community_topic_item_school_tv.setText(schoolName);
            } else {
                holder.community_topic_item_school_tv.setText(schoolName + "  " + majorName);
            }
        }
        // 岗位
        holder.community_topic_item_job_tv.setText(userModel.getJob());
        // 时间
        holder.community_topic_item_time_tv.setText(topics.get(position).getTime());
        // 浏览次数
        holder.community_topic_item_read_number_tv.setText("阅读数: " + topics.get(position).getReadCount());
        // 评论数
        holder.community_topic_item_comment_count_tv.setText("评论   " + topics.get(position).getCommentCount());
        // 点赞数
        holder.community_topic_item_praise_textview_count.setText(topics.get(position).getPraiseCount());

        // Only an essence value of "1" shows the badge; null and any other value hide it.
        if (topics.get(position).getEssence() != null) {
            if ("1".equals(topics.get(position).getEssence())) {
                holder.community_topic_item_essence_tv.setVisibility(View.VISIBLE);
            } else {
                holder.community_topic_item_essence_tv.setVisibility(View.GONE);
            }
        } else {
            holder.community_topic_item_essence_tv.setVisibility(View.GONE);
        }
        // 1.不是自己的动态不能删除 2.登录了的用户 并且是自己的动态 才可以删除
        if (MyApplication.getLoginUser() != null) {
            if (userModel.getUserId().equals(MyApplication.getUid())) {
                holder.community_topic_item_delete_tv.setVisibility(View.VISIBLE);
            } else {
                holder.community_topic_item_delete_tv.setVisibility(View.GONE);
            }
        } else {
            holder.community_topic_item_delete_tv.setVisibility(View.GONE);
        }
        // 点赞
        if ("0".equals(topics.get(position).getPraiseStatus())) {
            holder.community_topic_item_praise_imageview.setImageResource(R.drawable.dynamic_hand);
            holder.community_topic_item_praise_textview_count.setTextColor(context.getResources().getColor(R.color.dynamic_list_time_text_color));
        } else {
            holder.community_topic_item_praise_imageview.setImageResource(R.drawable.dynamic_hand_pre);
            holder.community_topic_item_praise_textview_count.setTextColor(context.getResources().getColor(R.color.blue));
        }
        holder.community_topic_item_praise_linearlayout.setOnClickListener(new PraiseClickListener(this, position));
        // 删除
        holder.community_topic_item_delete_tv.setOnClickListener(new DeleteClickListener(this, position));
        // 整个item
        convertView.setOnClickListener(new TopicItemClickListener(this, position));
    }

    /**
     * For type "1" topics, the content field holds JSON that Gson maps onto ActivityDetailModel;
     * malformed JSON throws out of this method into getView's try.
     */
    private void bindActivityItem(ViewHolder holder, final int position) {
        holder.community_topic_item_type_article_tv.setVisibility(View.GONE);
        holder.community_topic_item_type_activity_tv.setVisibility(View.VISIBLE);
        // 标题
        holder.community_topic_item_title_tv.setVisibility(View.GONE);
        // 内容
        holder.community_topic_item_content_tv.setVisibility(View.GONE);
        // 图片
        holder.community_topic_item_pic_ll.setVisibility(View.VISIBLE);
        holder.community_topic_item_pic_gridview.setVisibility(View.GONE);
        holder.community_topic_item_pic_img.setVisibility(View.GONE);
        // 活动
        holder.community_topic_item_activity_layout.setVisibility(View.VISIBLE);
        holder.community_topic_item_article_layout.setVisibility(View.GONE);
        // 活动数据
        ActivityDetailModel activityModel = gson.fromJson(topics.get(position).getContent(), ActivityDetailModel.class);
        if (debug) {
            Log.e("llh", "1 : " + topics.get(position).getContent() + "\n" + activityModel);
        }
        // Without a parsed model or title, the whole activity card is hidden, so a recycled row
        // cannot show another topic's activity.
        if (activityModel != null && activityModel.getTitle() != null) {
            holder.community_topic_item_activity_title_tv.setText(activityModel.getTitle());
            if (activityModel.getStartTime() != null && !"".equals(activityModel.getStartTime())) {
                // The start time is a string of seconds, multiplied by 1000 for the millisecond
                // Date constructor. A non-numeric value leaves the time blank.
                try {
                    holder.community_topic_item_activity_time_tv.setText(dateFormat.format(new Date(Long.parseLong(activityModel.getStartTime()) * 1000)));
                } catch (NumberFormatException e) {
                    holder.community_topic_item_activity_time_tv.setText("");
                }
            } else {
                holder.community_topic_item_activity_time_tv.setText("");
            }
            holder.community_topic_item_activity_place_tv.setText(activityModel.getPlace());
            // The type and sign-up fields are cleared on every bind and are not filled from the
            // model.
            holder.community_topic_item_activity_type_tv.setText("");
            holder.community_topic_item_activity_apply_tv.setText("");
            // With a picture, the view is shown and loaded with the w/200 h/200 size query.
            // Without one, it is hidden but still given the empty or null URL, which resets it to
            // picOptions' default picture instead of leaving an earlier row's image.
            if (activityModel.getPic() != null && !"".equals(activityModel.getPic())) {
                holder.community_topic_item_activity_pic_iv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(activityModel.getPic() + "?imageView2/1/w/200/h/200", holder.community_topic_item_activity_pic_iv, picOptions);
            } else {
                holder.community_topic_item_activity_pic_iv.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(activityModel.getPic(), holder.community_topic_item_activity_pic_iv, picOptions);
            }
            // This listener gets the parsed model rather than the position.
            holder.community_topic_item_activity_layout.setOnClickListener(new ActivityClickListener(this, activityModel));
        } else {
            holder.community_topic_item_activity_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Article topics (type "2") also parse their JSON content into ActivityDetailModel, reading
     * the title, content and pic.
     */
    private void bindArticleItem(ViewHolder holder, final int position) {
        holder.community_topic_item_type_article_tv.setVisibility(View.VISIBLE);
        holder.community_topic_item_type_activity_tv.setVisibility(View.GONE);
        // 标题
        holder.community_topic_item_title_tv.setVisibility(View.GONE);
        // 内容
        holder.community_topic_item_content_tv.setVisibility(View.GONE);
        // 图片
        holder.community_topic_item_pic_ll.setVisibility(View.VISIBLE);
        holder.community_topic_item_pic_gridview.setVisibility(View.GONE);
        holder.community_topic_item_pic_img.setVisibility(View.GONE);
        // 活动
        holder.community_topic_item_activity_layout.setVisibility(View.GONE);
        holder.community_topic_item_article_layout.setVisibility(View.VISIBLE);
        // 文章数据
        ActivityDetailModel activityModel = gson.fromJson(topics.get(position).getContent(), ActivityDetailModel.class);
        if (debug) {
            Log.e("llh", "2 : " + topics.get(position).getContent() + "\n" + activityModel);
        }
        if (activityModel != null && activityModel.getTitle() != null) {
            holder.community_topic_item_article_title_tv.setText(activityModel.getTitle());
            holder.community_topic_item_article_content_tv.setText(activityModel.getContent());
            // Only an exactly empty pic hides the image; the empty URL still goes to the loader,
            // so picOptions resets the view to its default picture.
            if ("".equals(activityModel.getPic())) {
                holder.community_topic_item_article_pic_iv.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(activityModel.getPic(), holder.community_topic_item_article_pic_iv, picOptions);
            } else {
                holder.community_topic_item_article_pic_iv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(activityModel.getPic() + "?imageView2/1/w/200/h/200", holder.community_topic_item_article_pic_iv, picOptions);
            }
            holder.community_topic_item_article_layout.setOnClickListener(new ArticleClickListener(this, activityModel));
        }
    }

    /**
     * Binds an ordinary post: title, optional short content, a picture area sized by picture
     * count, and the audit-driven enabled state, then attaches per-position listeners.
     */
    private void bindTopicItem(View convertView, ViewHolder holder, final int position) {
        holder.community_topic_item_type_article_tv.setVisibility(View.GONE);
        holder.community_topic_item_type_activity_tv.setVisibility(View.GONE);
        // 标题
        holder.community_topic_item_title_tv.setVisibility(View.VISIBLE);
        // 内容
        holder.community_topic_item_content_tv.setVisibility(View.GONE);
        // 活动
        holder.community_topic_item_activity_layout.setVisibility(View.GONE);
        holder.community_topic_item_article_layout.setVisibility(View.GONE);
        // 标题
        holder.community_topic_item_title_tv.setText(topics.get(position).getTitle());
        //内容
        if ("".equals(topics.get(position).getContent())) {
            holder.community_topic_item_content_tv.setVisibility(View.GONE);
        } else {
            holder.community_topic_item_content_tv.setVisibility(View.VISIBLE);
            holder.community_topic_item_content_tv.setShortText(topics.get(position).getContent());
        }
        // 图片
        if (topics.get(position).getPics().size() == 0) {
            holder.community_topic_item_pic_ll.setVisibility(View.GONE);
            holder.community_topic_item_pic_img.setVisibility(View.GONE);
            holder.community_topic_item_pic_gridview.setVisibility(View.GONE);
        } else {
            holder.community_topic_item_pic_ll.setVisibility(View.VISIBLE);
            int picSize = topics.get(position).getPics().size();
            if (picSize > 0) {
                holder.community_topic_item_pic_gridview.setVisibility(View.VISIBLE);
                if (picSize == 1) {
                    holder.community_topic_item_pic_img.setVisibility(View.VISIBLE);
                    holder.community_topic_item_pic_gridview.setVisibility(View.GONE);
                    holder.community_topic_item_pic_gridview.setNumColumns(1);
                    // Half the item width using integer division, e.g. 1050 gives 525; this caps
                    // the single image's width while adjustViewBounds keeps its aspect ratio.
                    float w = itemWidth * 1 / 2;
                    holder.community_topic_item_pic_img.setAdjustViewBounds(true);
                    holder.community_topic_item_pic_img.setMaxWidth((int) w);
                    if (topics.get(position).getPics().get(0).contains("http")) {
                        ImageLoader.getInstance().displayImage(topics.get(position).getPics().get(0) + "?imageView/2/w/" + (int) w + "/q/100", holder.community_topic_item_pic_img, picOptions);
                    } else {
                        ImageLoader.getInstance().displayImage("file://" + topics.get(position).getPics().get(0), holder.community_topic_item_pic_img);
                    }
                } else {
                    if (4 < picSize) {
                        holder.community_topic_item_pic_img.setVisibility(View.GONE);
                        holder.community_topic_item_pic_gridview.setVisibility(View.VISIBLE);
                        holder.community_topic_item_pic_gridview.setNumColumns(3);
                        // 整数运算后再转为 float
                        float w = (itemWidth * 2 / 3 - 40) / 3;
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (w * 3 + 40), (int) (w * 3 + 40));
                        // A new grid adapter is made on every bind, so the grid shows this topic's
                        // pictures and not those of the row recycled into this view.
                        TopicPicGridAdapter adapter = new TopicPicGridAdapter(context);
                        adapter.setItemWidth((int) w);
                        adapter.setPics(topics.get(position).getPics());
                        holder.community_topic_item_pic_gridview.setHorizontalSpacing(20);
                        holder.community_topic_item_pic_gridview.setVerticalSpacing(20);
                        holder.community_topic_item_pic_gridview.setLayoutParams(lp);
                        holder.community_topic_item_pic_gridview.setAdapter(adapter);
                    } else if (picSize > 1) {
                        holder.community_topic_item_pic_img.setVisibility(View.GONE);
                        holder.community_topic_item_pic_gridview.setVisibility(View.VISIBLE);
                        holder.community_topic_item_pic_gridview.setNumColumns(2);
                        // 整数运算后再转为 float
                        float w = (itemWidth * 1 / 2 - 20) / 2;
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (w * 2 + 20), (int) (w * 2 + 20));
                        TopicPicGridAdapter adapter = new TopicPicGridAdapter(context);
                        adapter.setItemWidth((int) w);
                        adapter.setPics(topics.get(position).getPics());
                        holder.community_topic_item_pic_gridview.setHorizontalSpacing(20);
                        holder.community_topic_item_pic_gridview.setVerticalSpacing(20);
                        holder.community_topic_item_pic_gridview.setLayoutParams(lp);
                        holder.community_topic_item_pic_gridview.setAdapter(adapter);
                    }
                }
            } else {
                holder.community_topic_item_pic_ll.setVisibility(View.GONE);
                holder.community_topic_item_pic_gridview.setVisibility(View.GONE);
                holder.community_topic_item_pic_img.setVisibility(View.GONE);
            }
        }

        // Only topic ids starting with "0" go through the audit states. "0" keeps everything
        // enabled; "1" disables the item and delete; "2" disables the item but keeps delete and
        // makes the school line red and enabled. Any other audit state keeps the baseline set in
        // getView.
        if (topics.get(position).getTopicId().startsWith("0")) {
            if ("0".equals(topics.get(position).getAuditState())) {
                // pass
                setItemEnabled(holder, convertView, true);
                holder.community_topic_item_delete_tv.setEnabled(true);
                holder.community_topic_item_school_tv.setTextColor(Color.parseColor("#797979"));
                holder.community_topic_item_school_tv.setEnabled(false);
                holder.community_topic_item_school_tv.setClickable(false);
            } else if ("1".equals(topics.get(position).getAuditState())) {
                // wait passing
                setItemEnabled(holder, convertView, false);
                holder.community_topic_item_delete_tv.setEnabled(false);
                holder.community_topic_item_school_tv.setTextColor(Color.parseColor("#797979"));
                holder.community_topic_item_school_tv.setEnabled(false);
                holder.community_topic_item_school_tv.setClickable(false);
            } else if ("2".equals(topics.get(position).getAuditState())) {
                // refuse
                setItemEnabled(holder, convertView, false);
                holder.community_topic_item_delete_tv.setEnabled(true);
                holder.community_topic_item_school_tv.setTextColor(Color.parseColor("#ff0000"));
                holder.community_topic_item_school_tv.setEnabled(true);
                holder.community_topic_item_school_tv.setClickable(true);
            }
        } else {
            setItemEnabled(holder, convertView, true);
            holder.community_topic_item_delete_tv.setEnabled(true);
            holder.community_topic_item_school_tv.setTextColor(Color.parseColor("#797979"));
            holder.community_topic_item_school_tv.setEnabled(false);
            holder.community_topic_item_school_tv.setClickable(false);
        }

        // setOnClickListener makes the view clickable again, so setEnabled(false) is what stops
        // taps here; only the refused audit state "2" leaves the school line enabled.
        holder.community_topic_item_school_tv.setOnClickListener(new SchoolClickListener(this, position));
        // 标题
        holder.community_topic_item_title_tv.setOnClickListener(new TitleClickListener(this, position));
        // 内容
        holder.community_topic_item_content_tv.setOnClickListener(new ContentClickListener(this, position));
        // 图片
        holder.community_topic_item_pic_img.setTag(position);
        holder.community_topic_item_pic_img.setOnClickListener(new PicClickListener(this, position));
    }

    /**
     * Turns the tappable parts of a post row on or off together; the delete button is left out,
     * and each caller sets its enabled state separately.
     */
    private void setItemEnabled(ViewHolder holder, View convertView, boolean enabled) {
        holder.community_topic_item_title_tv.setEnabled(enabled);
        holder.community_topic_item_content_tv.setEnabled(enabled);
        holder.community_topic_item_content_tv.setEnabled(enabled);
        holder.community_topic_item_praise_linearlayout.setEnabled(enabled);
        holder.community_topic_item_pic_img.setEnabled(enabled);
        convertView.setEnabled(enabled);
    }
}
