/*
 * Turns a list of community topics into list rows, and sends every user action on a row to the
 * supplied Handler as a message. setTopics stores the list and refreshes the list, and getView
 * inflates or reuses a row through its cached ViewHolder. getView then fills the shared header
 * with bindUserHeader, resets the row's enabled state, and passes the row to one of three
 * type-specific binders. The binders share the topics list, the handler, the Gson parser, the date
 * format, the image options and the screen-derived width. The reset has to come before the binder,
 * because bindTitleType may disable parts of a row that a later row reuses.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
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

/**
 * List adapter with three row layouts in one inflated view: activity, article, or plain post. Each
 * binder hides the sections of the other layouts so a recycled view shows only its own.
 */
public class MultipleTypeTopicAdapter extends BaseAdapter {
    /**
     * When true, getView and the activity and article binders log each topic model and its raw
     * content.
     */
    private boolean debugLog = false;
    Context context;
    Handler handler;
    /**
     * Kept as the caller's own list, not a copy, so later changes to that list appear after the
     * next refresh.
     */
    List<CommunityTopicModel> topics;
    /**
     * picOptions show the default picture while loading, on empty URI and on failure. headOptions
     * show the default icon in those cases and draw the avatar as a circle.
     */
    private DisplayImageOptions headOptions, picOptions;
    private Gson gson;
    private SimpleDateFormat dateFormat;
    /**
     * Display width minus 30 pixels. All picture sizes in bindTitleType are derived from it.
     */
    int screenWidth, spare;

    public MultipleTypeTopicAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Content pictures are cached in memory and on disk, with one placeholder for loading,
        // empty URI and failure.
        picOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.defaultpic)
                .showImageForEmptyUri(R.mipmap.defaultpic)
                .showImageOnFail(R.mipmap.defaultpic)
                .cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
                .build();
        // Avatars use the same caching. The circle displayer crops each loaded bitmap to a round
        // shape.
        headOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_icon)
                .showImageForEmptyUri(R.mipmap.default_icon)
                .showImageOnFail(R.mipmap.default_icon)
                .cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer(-1, 0f)).build();
        gson = new Gson();
        // Formats activity start times as month, day, hour and minute, using Chinese month text.
        dateFormat = new SimpleDateFormat("MM月dd HH:mm", Locale.CHINA);
        // The image loader is a process-wide singleton that must be initialised before
        // displayImage is called. It is given a default configuration here only if nothing else
        // has set it up yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();
            ImageLoader.getInstance().init(configuration);
        }
        // Example: a display 1080 pixels wide gives a screenWidth of 1050.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels - 30;
    }

    /**
     * Replaces the backing list and asks the list view to redraw every visible row from it.
     */
    public void setTopics(List<CommunityTopicModel> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not called before setTopics has supplied
        // data.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up through getItem or getItemId. The handler messages identify a row
        // by its position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All binding runs inside one try. Any exception, such as malformed JSON content or a null
        // field, is printed and the row view is returned as far as it was bound.
        ViewHolder viewHolder;
        try {
            // First use of a row view: inflate the layout once and cache every child lookup in a
            // ViewHolder stored as the view's tag. Later reuses read the holder from the tag and
            // skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.new_community_topic_item, null);
                viewHolder.community_topic_item_head_iv = (ImageView) convertView.findViewById(R.id.community_topic_item_head_iv);
                viewHolder.community_topic_item_name_tv = (TextView) convertView.findViewById(R.id.community_topic_item_name_tv);
                viewHolder.community_topic_item_job_tv = (TextView) convertView.findViewById(R.id.community_topic_item_job_tv);
                viewHolder.community_topic_item_school_tv = (TextView) convertView.findViewById(R.id.community_topic_item_school_tv);
                viewHolder.community_topic_item_title_tv = (TextView) convertView.findViewById(R.id.community_topic_item_title_tv);
                viewHolder.community_topic_item_content_tv = (LinkTextview) convertView.findViewById(R.id.community_topic_item_content_tv);
                viewHolder.community_topic_item_time_tv = (TextView) convertView.findViewById(R.id.community_topic_item_time_tv);
                viewHolder.community_topic_item_read_number_tv = (TextView) convertView.findViewById(R.id.community_topic_item_read_number_tv);
                viewHolder.community_topic_item_delete_tv = (TextView) convertView.findViewById(R.id.community_topic_item_delete_tv);
                viewHolder.community_topic_item_comment_count_tv = (TextView) convertView.findViewById(R.id.community_topic_item_comment_count_tv);
                viewHolder.community_topic_item_top_sign_iv = (ImageView) convertView.findViewById(R.id.community_topic_item_top_sign_iv);
                viewHolder.community_topic_item_praise_linearlayout = (LinearLayout) convertView.findViewById(R.id.community_topic_item_praise_linearlayout);
                viewHolder.community_topic_item_praise_imageview = (ImageView) convertView.findViewById(R.id.community_topic_item_praise_imageview);
                viewHolder.community_topic_item_pic_ll = (RelativeLayout) convertView.findViewById(R.id.community_topic_item_pic_ll);
                viewHolder.community_topic_item_pic_gridview = (GridView) convertView.findViewById(R.id.community_topic_item_pic_gridview);
                viewHolder.community_topic_item_pic_img = (ImageView) convertView.findViewById(R.id.community_topic_item_pic_img);
                viewHolder.community_topic_item_praise_textview_count = (TextView) convertView.findViewById(R.id.community_topic_item_praise_textview_count);
                viewHolder.community_topic_item_activity_layout = (RelativeLayout) convertView.findViewById(R.id.community_topic_item_activity_rl);
                viewHolder.community_topic_item_activity_title_tv = (TextView) convertView.findViewById(R.id.community_topic_item_activity_title_tv);
                viewHolder.community_topic_item_activity_time_tv = (TextView) convertView.findViewById(R.id.community_topic_item_activity_time_tv);
                viewHolder.community_topic_item_activity_place_tv = (TextView) convertView.findViewById(R.id.community_topic_item_activity_place_tv);
                viewHolder.community_topic_item_activity_type_tv = (TextView) convertView.findViewById(R.id.community_topic_item_activity_type_tv);
                viewHolder.community_topic_item_activity_apply_tv = (TextView) convertView.findViewById(R.id.community_topic_item_activity_apply_tv);
                viewHolder.community_topic_item_activity_pic_iv = (ImageView) convertView.findViewById(R.id.community_topic_item_activity_pic_iv);
                viewHolder.community_topic_item_article_layout = (RelativeLayout) convertView.findViewById(R.id.community_topic_item_article_rl);
                viewHolder.community_topic_item_article_title_tv = (TextView) convertView.findViewById(R.id.community_topic_item_article_title_tv);
                viewHolder.community_topic_item_article_content_tv = (TextView) convertView.findViewById(R.id.community_topic_item_article_content_tv);
                viewHolder.community_topic_item_article_pic_iv = (ImageView) convertView.findViewById(R.id.community_topic_item_article_pic_iv);
                viewHolder.community_topic_item_essence_tv = (TextView) convertView.findViewById(R.id.community_topic_item_essence_tv);
                viewHolder.community_topic_item_type_activity_tv = (TextView) convertView.findViewById(R.id.community_topic_item_type_activity_tv);
                viewHolder.community_topic_item_type_article_tv = (TextView) convertView.findViewById(R.id.community_topic_item_type_article_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every row, whatever its type, starts with the same user header, so the author model
            // is fetched before dispatching.
            CommunityTopicUserModel topicUserModel = topics.get(position).getUser();
            if (debugLog) {
                Log.e("TopicAdapter", "model : " + topics.get(position));
            }
            // The header binds the click listeners for praise, delete and the whole row. These are
            // set again on every bind so a reused view always reports its current position.
            bindUserHeader(convertView, viewHolder, position, topicUserModel);
            // Restore the default enabled state, because a reused view may have been disabled by
            // bindTitleType for a shielded post. The school label goes back to grey and
            // non-clickable. Only bindTitleType can make it active again.
            setItemEnabled(viewHolder, convertView, true);
            viewHolder.community_topic_item_delete_tv.setEnabled(true);
            viewHolder.community_topic_item_school_tv.setTextColor(Color.parseColor("#797979"));
            viewHolder.community_topic_item_school_tv.setEnabled(false);
            viewHolder.community_topic_item_school_tv.setClickable(false);

            // Type "1" is an activity and "2" is an article. Any other value, including null, is
            // drawn as a plain post.
            if ("1".equals(topics.get(position).getType())) {
                bindActivityType(viewHolder, position);
            } else if ("2".equals(topics.get(position).getType())) {
                bindArticleType(viewHolder, position);
            } else {
                bindTitleType(convertView, viewHolder, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 绑定用户头部信息
     */
    private void bindUserHeader(View convertView, ViewHolder viewHolder, final int position, CommunityTopicUserModel topicUserModel) {
        // An empty avatar URL is passed on unchanged, so the loader shows its empty-URI icon. A
        // non-empty URL gets a query suffix asking for width and height 80.
        if ("".equals(topicUserModel.getHeadUrl())) {
            ImageLoader.getInstance().displayImage(topicUserModel.getHeadUrl(), viewHolder.community_topic_item_head_iv, headOptions);
        } else {
            ImageLoader.getInstance().displayImage(topicUserModel.getHeadUrl() + "?imageView2/1/w/80/h/80", viewHolder.community_topic_item_head_iv, headOptions);
        }
        //用户名
        viewHolder.community_topic_item_name_tv.setText(topicUserModel.getName());

        //判断是学校还是专业限制字数
        if ("".equals(topicUserModel.getSchool()) && "".equals(topicUserModel.getDepartment()))
            viewHolder.community_topic_item_school_tv.setVisibility(View.GONE);
        else {
            // When both fields are too long together, each field over 12 characters is cut to 12
            // characters plus "...".
            viewHolder.community_topic_item_school_tv.setVisibility(View.VISIBLE);
            String school_str = topicUserModel.getSchool();
            String major_str = topicUserModel.getDepartment();
            // Example: a 15-character school and a 10-character department total 25, which is over
            // 24. The school becomes its first 12 characters plus "..." and the department stays
            // whole. If the total is 24 or less, neither field is cut, even if one field is 20
            // characters long.
            if ((school_str + major_str).length() > 24) {
                if (topicUserModel.getSchool().length() > 12)
                    school_str = topicUserModel.getSchool().substring(0, 12) + "...";
                else
                    school_str = topicUserModel.getSchool();
                if (topicUserModel.getDepartment().length() > 12)
                    major_str = topicUserModel.getDepartment().substring(0, 12) + "...";
                else
                    major_str = topicUserModel.getDepartment();
            }
            // The choice of layout uses the untruncated fields. An empty school shows the
            // department alone, an empty department shows the school alone, and otherwise both are
            // shown separated by two spaces.
            if ("".equals(topicUserModel.getSchool()))
                viewHolder.community_topic_item_school_tv.setText(major_str);
            else if ("".equals(topicUserModel.getDepartment()))
                viewHolder.community_topic_item_school_tv.setText(school_str);
            else
                viewHolder.community_topic_item_school_tv.setText(school_str + "  " + major_str);
        }
        //职业
        viewHolder.community_topic_item_job_tv.setText(topicUserModel.getJob());

        //时间
        viewHolder.community_topic_item_time_tv.setText(topics.get(position).getTime());

        //阅读数
        viewHolder.community_topic_item_read_number_tv.setText("阅读数: " + topics.get(position).getReadCount());

        //评论数量
        viewHolder.community_topic_item_comment_count_tv.setText("评论   " + topics.get(position).getCommentCount());

        //点赞数量
        viewHolder.community_topic_item_praise_textview_count.setText(topics.get(position).getPraiseCount());

        // The essence badge is shown only for the exact string "1". A null value or any other
        // value hides it.
        if (topics.get(position).getEssence() != null) {
            if ("1".equals(topics.get(position).getEssence())) {
                viewHolder.community_topic_item_essence_tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.community_topic_item_essence_tv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.community_topic_item_essence_tv.setVisibility(View.GONE);
        }

        //自己发布的可以删除
        if (MyApplication.getLoginUser() != null) {
            // The delete label is shown only when someone is logged in and the topic author's id
            // equals the current user id.
            if (topicUserModel.getUserId().equals(MyApplication.getUid())) {
                viewHolder.community_topic_item_delete_tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.community_topic_item_delete_tv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.community_topic_item_delete_tv.setVisibility(View.GONE);
        }

        //设置图片和点赞色彩
        if ("0".equals(topics.get(position).getPraiseStatus())) {
            viewHolder.community_topic_item_praise_imageview.setImageResource(R.drawable.dynamic_hand);
            viewHolder.community_topic_item_praise_textview_count.setTextColor(context.getResources().getColor(R.color.dynamic_list_time_text_color));
        } else {
            viewHolder.community_topic_item_praise_imageview.setImageResource(R.drawable.dynamic_hand_pre);
            viewHolder.community_topic_item_praise_textview_count.setTextColor(context.getResources().getColor(R.color.blue));
        }
        //点赞操作
        viewHolder.community_topic_item_praise_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The praise status is read when the click happens, not when the row was bound. A
                // model updated after the first tap then sends the opposite request.
                if ("0".equals(topics.get(position).getPraiseStatus()))
                    handler.sendEmptyMessage(Values.COMMUNITY_ADD_PRAISE + position);
                else
                    handler.sendEmptyMessage(Values.COMMUNITY_CANCEL_PRAISE + position);
            }
        });
        //删除操作
        viewHolder.community_topic_item_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete uses the same base-plus-position encoding. setItemEnabled does not cover
                // the delete label. bindTitleType enables or disables it separately.
                handler.sendEmptyMessage(Values.COMMUNITY_DELETE_TOPIC + position);
            }
        });
        //项目
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking anywhere else on the row opens the topic. It has no effect while
                // setItemEnabled has disabled the row.
                handler.sendEmptyMessage(Values.COMMUNITY_GOTO_TOPIC + position);
            }
        });
    }

    /**
     * 绑定动态为活动信息
     */
    private void bindActivityType(ViewHolder viewHolder, int position) {
        // The activity layout replaces title, content and picture grid. The picture container
        // stays visible because the activity card sits inside it.
        viewHolder.community_topic_item_type_article_tv.setVisibility(View.GONE);
        viewHolder.community_topic_item_type_activity_tv.setVisibility(View.VISIBLE);
        viewHolder.community_topic_item_title_tv.setVisibility(View.GONE);
        viewHolder.community_topic_item_content_tv.setVisibility(View.GONE);
        viewHolder.community_topic_item_pic_ll.setVisibility(View.VISIBLE);
        viewHolder.community_topic_item_pic_gridview.setVisibility(View.GONE);
        viewHolder.community_topic_item_pic_img.setVisibility(View.GONE);
        viewHolder.community_topic_item_activity_layout.setVisibility(View.VISIBLE);
        viewHolder.community_topic_item_article_layout.setVisibility(View.GONE);

        // The topic content is a JSON object describing the activity. Null content makes Gson
        // return null, and the card is then hidden. Malformed JSON throws into getView's catch.
        final ActivityDetailModel activityDetailModel = gson.fromJson(topics.get(position).getContent(), ActivityDetailModel.class);
        if (debugLog)
            Log.e("TopicAdapter", "1 : " + topics.get(position).getContent() + "\n" + activityDetailModel);
        // A parsed object with no title is treated as unusable, and the whole card is hidden.
        if (activityDetailModel != null && activityDetailModel.getTitle() != null) {
            viewHolder.community_topic_item_activity_title_tv.setText(activityDetailModel.getTitle());
            if ("".equals(activityDetailModel.getStartTime()))
                viewHolder.community_topic_item_activity_time_tv.setText("");
            else
                try {
                    // The start time is whole seconds since the epoch, so it is multiplied by 1000
                    // to get milliseconds for Date. Non-numeric text leaves the time blank instead
                    // of failing the row.
                    viewHolder.community_topic_item_activity_time_tv.setText(dateFormat.format(new Date(Long.parseLong(activityDetailModel.getStartTime()) * 1000)));
                } catch (NumberFormatException e) {
                    viewHolder.community_topic_item_activity_time_tv.setText("");
                }
            viewHolder.community_topic_item_activity_place_tv.setText(activityDetailModel.getPlace());
            // Type and applicant-count labels are cleared so a reused view shows nothing old.
            viewHolder.community_topic_item_activity_type_tv.setText("");
            viewHolder.community_topic_item_activity_apply_tv.setText("");
            // With an empty picture URL the image is hidden, but it is still passed to the loader.
            // The view then gets the empty-URI placeholder and is not left with an earlier row's
            // image request.
            if ("".equals(activityDetailModel.getPicUrl())) {
                viewHolder.community_topic_item_activity_pic_iv.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(activityDetailModel.getPicUrl(), viewHolder.community_topic_item_activity_pic_iv, picOptions);
            } else {
                viewHolder.community_topic_item_activity_pic_iv.setVisibility(View.VISIBLE);
                // Non-empty picture URLs get a query suffix asking for a 200 by 200 image.
                ImageLoader.getInstance().displayImage(activityDetailModel.getPicUrl() + "?imageView2/1/w/200/h/200", viewHolder.community_topic_item_activity_pic_iv, picOptions);
            }

            viewHolder.community_topic_item_activity_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the position-coded messages, this one carries the parsed model as the
                    // message object, so the receiver gets the activity directly.
                    handler.sendMessage(handler.obtainMessage(Values.COMMUNITY_GOTO_CULTURE_ACTIVITY_DETAIL, activityDetailModel));
                }
            });
        } else {
            viewHolder.community_topic_item_activity_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定类型为文辑
     */
    private void bindArticleType(ViewHolder viewHolder, int position) {
        // Articles use the same container but show the article card instead of the activity card.
        viewHolder.community_topic_item_type_article_tv.setVisibility(View.VISIBLE);
        viewHolder.community_topic_item_type_activity_tv.setVisibility(View.GONE);
        viewHolder.community_topic_item_title_tv.setVisibility(View.GONE);
        viewHolder.community_topic_item_content_tv.setVisibility(View.GONE);
        viewHolder.community_topic_item_pic_ll.setVisibility(View.VISIBLE);
        viewHolder.community_topic_item_pic_gridview.setVisibility(View.GONE);
        viewHolder.community_topic_item_pic_img.setVisibility(View.GONE);
        viewHolder.community_topic_item_activity_layout.setVisibility(View.GONE);
        viewHolder.community_topic_item_article_layout.setVisibility(View.VISIBLE);

        // Article content is parsed into the same model class as activities and read for title,
        // content and picture URL.
        final ActivityDetailModel activityDetailModel = gson.fromJson(topics.get(position).getContent(), ActivityDetailModel.class);
        if (debugLog)
            Log.e("TopicAdapter", "2 : " + topics.get(position).getContent() + "\n" + activityDetailModel);
        // The article card is filled only when a title is present. Otherwise it keeps whatever
        // text a reused view last held.
        if (activityDetailModel != null && activityDetailModel.getTitle() != null) {
            viewHolder.community_topic_item_article_title_tv.setText(activityDetailModel.getTitle());
            viewHolder.community_topic_item_article_content_tv.setText(activityDetailModel.getContent());
            // Same empty-URL handling as the activity picture: hide the view but still hand the
            // empty URI to the loader.
            if ("".equals(activityDetailModel.getPicUrl())) {
                viewHolder.community_topic_item_article_pic_iv.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(activityDetailModel.getPicUrl(), viewHolder.community_topic_item_article_pic_iv, picOptions);
            } else {
                viewHolder.community_topic_item_article_pic_iv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(activityDetailModel.getPicUrl() + "?imageView2/1/w/200/h/200", viewHolder.community_topic_item_article_pic_iv, picOptions);
            }
            viewHolder.community_topic_item_article_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Articles send the same detail message code as activities, with the parsed
                    // model attached.
                    handler.sendMessage(handler.obtainMessage(Values.COMMUNITY_GOTO_CULTURE_ACTIVITY_DETAIL, activityDetailModel));
                }
            });
        }
    }

    /**
     * 绑定类型为普通动态
     */
    private void bindTitleType(View convertView, ViewHolder viewHolder, final int position) {
        // Plain posts show a title and hide both type badges and both cards. Content starts hidden
        // and is shown below only if it is non-empty.
        viewHolder.community_topic_item_type_article_tv.setVisibility(View.GONE);
        viewHolder.community_topic_item_type_activity_tv.setVisibility(View.GONE);
        viewHolder.community_topic_item_title_tv.setVisibility(View.VISIBLE);
        viewHolder.community_topic_item_content_tv.setVisibility(View.GONE);
        viewHolder.community_topic_item_activity_layout.setVisibility(View.GONE);
        viewHolder.community_topic_item_article_layout.setVisibility(View.GONE);
        //标题
        viewHolder.community_topic_item_title_tv.setText(topics.get(position).getTitle());
        //内容
        if ("".equals(topics.get(position).getContent()))
            viewHolder.community_topic_item_content_tv.setVisibility(View.GONE);
        else {
            viewHolder.community_topic_item_content_tv.setVisibility(View.VISIBLE);
            // The content goes through setShortText on the LinkTextview instead of plain setText.
            viewHolder.community_topic_item_content_tv.setShortText(topics.get(position).getContent());
        }
        //图片
        if (topics.get(position).getPics().size() == 0) {//无图
            viewHolder.community_topic_item_pic_ll.setVisibility(View.GONE);
            viewHolder.community_topic_item_pic_img.setVisibility(View.GONE);
            viewHolder.community_topic_item_pic_gridview.setVisibility(View.GONE);
        } else {
            viewHolder.community_topic_item_pic_ll.setVisibility(View.VISIBLE);
            int size = topics.get(position).getPics().size();
            if (size > 0) {
                viewHolder.community_topic_item_pic_gridview.setVisibility(View.VISIBLE);
                if (size == 1) {//1图
                    viewHolder.community_topic_item_pic_img.setVisibility(View.VISIBLE);
                    viewHolder.community_topic_item_pic_gridview.setVisibility(View.GONE);
                    // The single image has a maximum width of half of screenWidth and keeps its
                    // aspect ratio. Example: 1050 integer-divides to 525 pixels.
                    viewHolder.community_topic_item_pic_gridview.setNumColumns(1);
                    float pw = screenWidth * 1 / 2;
                    viewHolder.community_topic_item_pic_img.setAdjustViewBounds(true);
                    viewHolder.community_topic_item_pic_img.setMaxWidth((int) pw);
                    // Any path containing "http" is treated as remote and given a width parameter
                    // with quality 100. Anything else is loaded as a local file with the loader's
                    // default options.
                    if (topics.get(position).getPics().get(0).contains("http")) {
                        ImageLoader.getInstance().displayImage(topics.get(position).getPics().get(0) + "?imageView/2/w/" + (int) pw + "/q/100", viewHolder.community_topic_item_pic_img, picOptions);
                    } else
                        ImageLoader.getInstance().displayImage("file://" + topics.get(position).getPics().get(0), viewHolder.community_topic_item_pic_img);
                } else if (5 > size && size > 1) {//2-4图
                    viewHolder.community_topic_item_pic_img.setVisibility(View.GONE);
                    viewHolder.community_topic_item_pic_gridview.setVisibility(View.VISIBLE);
                    viewHolder.community_topic_item_pic_gridview.setNumColumns(2);
                    // Two columns within half the width, with a 20-pixel gap between them.
                    // Example: (525 - 20) / 2 = 252 by integer division, so each cell is 252
                    // pixels.
                    float pw = (screenWidth * 1 / 2 - 20) / 2;
                    // The grid is a square with a side of two cells plus one gap. Example: 252 * 2
                    // + 20 = 524, enough for two rows of two.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (pw * 2 + 20), (int) (pw * 2 + 20));
                    // A new picture adapter is built on every bind, sized to the computed cell
                    // width.
                    TopicPicGridAdapter adapter = new TopicPicGridAdapter(context);
                    adapter.setItemWidth((int) pw);
                    adapter.setPics(topics.get(position).getPics());
                    viewHolder.community_topic_item_pic_gridview.setHorizontalSpacing(20);
                    viewHolder.community_topic_item_pic_gridview.setVerticalSpacing(20);
                    viewHolder.community_topic_item_pic_gridview.setLayoutParams(params);
                    viewHolder.community_topic_item_pic_gridview.setAdapter(adapter);
                } else if (size > 4) {//5+图
                    viewHolder.community_topic_item_pic_img.setVisibility(View.GONE);
                    viewHolder.community_topic_item_pic_gridview.setVisibility(View.VISIBLE);
                    viewHolder.community_topic_item_pic_gridview.setNumColumns(3);
                    // Three columns within two thirds of the width, with two 20-pixel gaps.
                    // Example: 1050 * 2 / 3 = 700, and (700 - 40) / 3 = 220 per cell.
                    float pw = (screenWidth * 2 / 3 - 40) / 3;
                    // The square side is three cells plus two gaps. Example: 220 * 3 + 40 = 700,
                    // which fits three rows of three.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (pw * 3 + 40), (int) (pw * 3 + 40));
                    TopicPicGridAdapter adapter = new TopicPicGridAdapter(context);
                    adapter.setItemWidth((int) pw);
                    adapter.setPics(topics.get(position).getPics());
                    viewHolder.community_topic_item_pic_gridview.setHorizontalSpacing(20);
                    viewHolder.community_topic_item_pic_gridview.setVerticalSpacing(20);
                    viewHolder.community_topic_item_pic_gridview.setLayoutParams(params);
                    viewHolder.community_topic_item_pic_gridview.setAdapter(adapter);
                }
            } else {
                viewHolder.community_topic_item_pic_ll.setVisibility(View.GONE);
                viewHolder.community_topic_item_pic_gridview.setVisibility(View.GONE);
                viewHolder.community_topic_item_pic_img.setVisibility(View.GONE);
            }
        }
        //屏蔽状态
        if (topics.get(position).getStatus().startsWith("0")) {
            if ("0".equals(topics.get(position).getShieldState())) {//没有被屏蔽
                setItemEnabled(viewHolder, convertView, true);
                viewHolder.community_topic_item_delete_tv.setEnabled(true);
                viewHolder.community_topic_item_school_tv.setTextColor(Color.parseColor("#797979"));
                viewHolder.community_topic_item_school_tv.setEnabled(false);
                viewHolder.community_topic_item_school_tv.setClickable(false);
            } else if ("1".equals(topics.get(position).getShieldState())) {//前台隐藏
                setItemEnabled(viewHolder, convertView, false);
                viewHolder.community_topic_item_delete_tv.setEnabled(false);
                viewHolder.community_topic_item_school_tv.setTextColor(Color.parseColor("#797979"));
                viewHolder.community_topic_item_school_tv.setEnabled(false);
                viewHolder.community_topic_item_school_tv.setClickable(false);
            } else if ("2".equals(topics.get(position).getShieldState())) {//后台屏蔽
                setItemEnabled(viewHolder, convertView, false);
                viewHolder.community_topic_item_delete_tv.setEnabled(true);
                viewHolder.community_topic_item_school_tv.setTextColor(Color.parseColor("#ff0000"));
                viewHolder.community_topic_item_school_tv.setEnabled(true);
                viewHolder.community_topic_item_school_tv.setClickable(true);
            }
        } else {
            setItemEnabled(viewHolder, convertView, true);
            viewHolder.community_topic_item_delete_tv.setEnabled(true);
            viewHolder.community_topic_item_school_tv.setTextColor(Color.parseColor("#797979"));
            viewHolder.community_topic_item_school_tv.setEnabled(false);
            viewHolder.community_topic_item_school_tv.setClickable(false);
        }
        // setOnClickListener makes the label clickable again, so only its enabled flag stops the
        // click. That flag is true only for shield state "2".
        viewHolder.community_topic_item_school_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(Values.COMMUNITY_GOTO_SCHOOL_TOPIC + position);
            }
        });
        //进入评论
        viewHolder.community_topic_item_title_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(Values.COMMUNITY_GOTO_TOPIC + position);
            }
        });
        //进入评论
        viewHolder.community_topic_item_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(Values.COMMUNITY_GOTO_TOPIC + position);
            }
        });
        //预览图片
        viewHolder.community_topic_item_pic_img.setTag(position);
        viewHolder.community_topic_item_pic_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picture preview for this row. It has no effect while the row is
                // disabled.
                handler.sendEmptyMessage(Values.COMMUNITY_SHOW_PICS + position);
            }
        });
    }

    /**
     * Turns the row's main click targets on or off together: title, content, praise button, single
     * image and the row view. Disabled views do not deliver their click listeners. The delete and
     * school labels are not covered and are set by the callers.
     */
    private void setItemEnabled(ViewHolder viewHolder, View convertView, boolean enable) {
        viewHolder.community_topic_item_title_tv.setEnabled(enable);
        viewHolder.community_topic_item_content_tv.setEnabled(enable);
        viewHolder.community_topic_item_content_tv.setEnabled(enable);
        viewHolder.community_topic_item_praise_linearlayout.setEnabled(enable);
        viewHolder.community_topic_item_pic_img.setEnabled(enable);
        convertView.setEnabled(enable);
    }

    /**
     * Caches the row's child views so a reused row skips findViewById. It is stored in the row
     * view's tag when the row is first inflated.
     */
    static class ViewHolder {
        ImageView community_topic_item_head_iv;//头像
        ImageView community_topic_item_top_sign_iv;//置顶标志
        ImageView community_topic_item_praise_imageview;//点赞的手
        TextView community_topic_item_type_activity_tv;//动态类型 活动动态展示
        TextView community_topic_item_type_article_tv;//动态类型 文辑动态展示
        TextView community_topic_item_time_tv;//时间
        TextView community_topic_item_read_number_tv;//阅读数
        TextView community_topic_item_comment_count_tv;//评论数量
        TextView community_topic_item_praise_textview_count;//点赞数量
        TextView community_topic_item_name_tv;//用户名
        TextView community_topic_item_school_tv;//学校
        TextView community_topic_item_job_tv;//职业
        TextView community_topic_item_title_tv;//标题
        LinkTextview community_topic_item_content_tv;//内容
        TextView community_topic_item_delete_tv;//删除
        TextView community_topic_item_essence_tv;//精华
        RelativeLayout community_topic_item_pic_ll;//图片外部布局
        GridView community_topic_item_pic_gridview;// 图片gridview
        ImageView community_topic_item_pic_img;//图片
        LinearLayout community_topic_item_praise_linearlayout;//点赞按钮
        //	 --活动
        RelativeLayout community_topic_item_activity_layout;//活动主框
        TextView community_topic_item_activity_title_tv;//活动名称
        TextView community_topic_item_activity_time_tv;//活动时间
        TextView community_topic_item_activity_place_tv;//活动地点
        TextView community_topic_item_activity_type_tv;//活动类型
        TextView community_topic_item_activity_apply_tv;//报名人数
        ImageView community_topic_item_activity_pic_iv;//活动图片
        //	 --文辑
        RelativeLayout community_topic_item_article_layout;//文辑主框
        TextView community_topic_item_article_title_tv;//文辑标题
        TextView community_topic_item_article_content_tv;//文辑内容
        ImageView community_topic_item_article_pic_iv;//文辑 图片
    }
}
