/*
 * Shows one community topic in detail. The intent extra "id" drives a getTopic request, and
 * topicCallback stores the parsed topic, fills the list header through loadTopic and then asks for
 * the first page of comments. The header body is laid out by one of three binders chosen from the
 * topic type. A tab adapter under the header shows comments or praises, and a pull-to-refresh list
 * pages them using listLastId and the static hasMore flags. Praise toggling, comment deletion,
 * topic deletion and reporting each build a JSON string and pass it to sendRequest with their own
 * callback, while a broadcast receiver registered in initViews and removed in onDestroy keeps
 * counts and refresh state in step with other screens.
 */
package com.lanlelia.nvchuang.community;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.community.used.CommnunitySupportModel;
import com.lanlelia.nvchuang.community.used.CommunityTopicModel;
import com.lanlelia.nvchuang.community.used.CommunityTopicUserModel;
import com.lanlelia.nvchuang.community.used.DynamicDetailsGridviewAdapter;
import com.lanlelia.nvchuang.community.used.StringUtils;
import com.lanlelia.nvchuang.contact.ContactDetailActivity;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.ActivityDetailModel;
import com.lanlelia.nvchuang.utils.ImagePagerActivity;
import com.lanlelia.nvchuang.utils.LevelBackgroundUtils;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ShareUtils;
import com.lanlelia.yingchuang.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import http.AjaxCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

public class CommunityDetailActivity extends BaseActivity2 implements View.OnClickListener {

	/**
	 * The topic parsed from the latest getTopic reply; it is null until topicCallback runs, and
	 * several builders and click handlers read it without a null check, so they rely on a loaded
	 * topic.
	 */
	CommunityTopicModel topic;
	/**
	 * The raw intent extra "id"; the delete-topic and support-list requests and the tab adapter
	 * use it, while comment requests take the id from topic instead.
	 */
	String topicId;

	private ImageView userAvatar;
	private TextView userName;
	private TextView levelText;
	private TextView userJob;
	private TextView userTitle;
	private LinearLayout userContentLayout;
	private TextView userContent;
	private TextView postTime;
	private TextView readCountView;
	TextView commentCountView;
	private TextView company;

	LinearLayout loadingLayout;
	LinearLayout loadFailLayout;

	TextView failText;
	private TextView reloadText;

	PullToRefreshListView refreshListView;
	ListView commentListView;

	/**
	 * Reset to 0 by pull-down so the next comment or praise request starts over; pull-up sends
	 * whatever value it already holds.
	 */
	int listLastId = 0;  // 最后一条数据的id
	/**
	 * Comment id sent by buildDeleteCommentJson; it has to name the target comment before the
	 * delete button in showReviewPopup is pressed.
	 */
	String commentIdToDelete;
	/**
	 * Local comment count, seeded from the topic in bindHeader, then raised by one on each
	 * action.comment broadcast and lowered by one on each successful delete, so the header label
	 * changes without reloading the topic.
	 */
	int commentTotal;

	int pageOffset;
	private View headerView;
	/**
	 * Adapter of the list under the header; it gets the topic id in initViews and switches between
	 * comment and praise content through setSelectedTab with 0 or 1.
	 */
	CommunityTopicDetailTabHostAdapter tabAdapter;
	private LinearLayout praiseLayout;
	private LinearLayout dividerLayoutUnused;
	private ImageView praiseImage;
	private TextView praiseText;
	ProgressBar progressBar;
	RelativeLayout divider;

	// 活动类型
	private RelativeLayout activityLayout;
	private TextView activityTitle;
	private TextView activityTime;
	private TextView activityPlace;
	private TextView activityType;
	private TextView activityApplyText;
	private ImageView activityImage;
	// 文章类型
	private RelativeLayout articleLayout;
	private TextView articleTitle;
	private TextView articleContent;
	private ImageView articleImage;
	// header
	private TextView essenceTag;
	private TextView activityTypeTag;
	private TextView articleTypeTag;
	private SimpleDateFormat dateFormat;


	/**
	 * Set by whichever bind method runs: activity and article topics take it from the parsed
	 * ActivityDetailModel, plain topics from the topic itself, and shareToWeChat reads it together
	 * with shareDesc.
	 */
	private String shareUrl;

	private String shareDesc;
	AlertDialog actionDialog;
    /**
     * Set to true just before a comment page is requested; cleared by the comment-list callback,
     * by topicCallback on failure or on a JSON error, and by the action.comment.init broadcast.
     */
    boolean pendingComments;
	/**
	 * Set to true just before a praise page is requested; cleared by supportListCallback and by
	 * the action.praise.init broadcast.
	 */
	boolean pendingPraises;

	// header
	LinearLayout headerPraiseLayout;
	private ImageView headerPraiseImage;
	private TextView headerPraiseText;
	private LinearLayout picLayout;
	private GridView picGrid;
	private ImageView singlePicImage;

	String reportCodeId;
	/**
	 * Built once in initViews: avatars are drawn as circles with a white border, while pictures
	 * fade in over 300 ms. Both cache in memory and on disk and show a placeholder while loading,
	 * for an empty URL or on failure.
	 */
	private DisplayImageOptions avatarOptions;
	private DisplayImageOptions picOptions;

	private int contentWidth;  // 内容区域可用的宽度 = 屏幕宽度 - 15 * 2
	private InputMethodManager inputMethodManager;
	int userLevel;
	/**
	 * The switches in the refresh listener compare currentTab with the literals "comment" and
	 * "praise", so these two values must stay equal to those literals.
	 */
	String commentTab = "comment"; // 评论tab标识
	String praiseTab = "praise"; // 点赞tab标识
	String currentTab = commentTab;
	/**
	 * Each popup is created on first use and then kept, so later calls only reset its background
	 * and animation and show it again.
	 */
	PopupWindow reviewPopup = null;
	PopupWindow reportPopup = null;

	byte[] shareThumb = null;
    /**
     * Handles the deleteTopic reply. onStart shows the loading indicator, and both outcomes hide
     * it in a finally block. A code of "0" broadcasts action.topic.delete under the package prefix
     * and closes this screen, while any other code or a null parse shows the failure toast.
     */
    AjaxCallBack<String> deleteTopicCallback = new AjaxCallBack<String>() {
        @Override
        public void onSuccess(String t) {
            try {
                CommunityTopicModel result = gson.fromJson(t, CommunityTopicModel.class);
                if (result != null && "0".equals(result.getCode())) {
                    Intent refreshList = new Intent();
                    refreshList.setAction(MyApplication.packagePrefix + "action.topic.delete");
                    sendBroadcast(refreshList);
                    finish();
                    Toast.makeText(CommunityDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CommunityDetailActivity.this, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            } finally {
                dismissLoading();
            }
        }

        @Override
        public void onStart() {
            showLoading("");
        }

        @Override
        public void onFailure(Throwable t, String strMsg) {
            try {
                Toast.makeText(CommunityDetailActivity.this, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
            } finally {
                dismissLoading();
            }
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.community_detail_list);
		// All view lookups, listeners, the receiver registration and the first topic request
		// happen in initViews.
		initViews();
	}

	private void initViews() {
		// Everything below runs inside one try block, so an exception at any step prints its trace
		// and leaves all later steps undone.
		try {

			// 顶部导航栏
			Button backButton = (Button) findViewById(R.id.left_btn);
			TextView titleText = (TextView) findViewById(R.id.middle_tv);
			Button actionButton = (Button) findViewById(R.id.right_btn);

			backButton.setBackgroundResource(R.drawable.nv_back_selector);
			titleText.setText(R.string.topic_detail);
			actionButton.setBackgroundResource(R.drawable.navigationbar_more);

			backButton.setOnClickListener(this);
			actionButton.setOnClickListener(this);

			// All four actions carry MyApplication.packagePrefix; actionReceiver strips that
			// prefix again before matching, so both sides must use the same prefix.
			IntentFilter filter = new IntentFilter();
			filter.addAction(MyApplication.packagePrefix + "action.comment");
			filter.addAction(MyApplication.packagePrefix + "action.click");
			filter.addAction(MyApplication.packagePrefix + "action.comment.init");
			filter.addAction(MyApplication.packagePrefix + "action.praise.init");

			registerReceiver(actionReceiver, filter);

			avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.default_icon).showImageForEmptyUri(R.mipmap.default_icon).showImageOnFail(R.mipmap.default_icon).cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer(Color.WHITE, 0.0F)).build();
			picOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.defaultpic).showImageForEmptyUri(R.mipmap.defaultpic).showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300)).build();
			// The loader gets a default configuration only when nothing has initialised it yet, so
			// a configuration set up earlier is kept.
			if (!ImageLoader.getInstance().isInited()) {
				ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).build();
				ImageLoader.getInstance().init(configuration);
			}

			// Used only for activity start times in bindActivityTopic, giving month, day, hour and
			// minute in 24-hour form.
			dateFormat = new SimpleDateFormat("MM月dd HH:mm", Locale.CHINA);
			// Screen width less 30 px of side padding: on a 1080 px wide screen this gives 1050,
			// the base for every picture size in bindTextTopic and the width passed to the image
			// pager.
			contentWidth = getResources().getDisplayMetrics().widthPixels - 30;

			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			topicId = getIntent().getStringExtra("id");
			// Defaults to level 1 when the extra is missing; it is used only as the level of the
			// praise entry that onClick builds locally.
			userLevel = getIntent().getIntExtra("user_level", 1);

			tabAdapter = new CommunityTopicDetailTabHostAdapter(this);
			refreshListView = (PullToRefreshListView) findViewById(R.id.more_cloud_community_lv);
			loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
			loadFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
			failText = (TextView) findViewById(R.id.fail_txt);
			reloadText = (TextView) findViewById(R.id.reload_txt);
			reloadText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			// Retrying hides both the list and the failure view and shows the loading view before
			// re-sending getTopic; topicCallback then decides what becomes visible.
			reloadText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					refreshListView.setVisibility(View.GONE);
					loadFailLayout.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.VISIBLE);
					try {
						requestTopic(buildTopicJson());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			commentListView = refreshListView.getRefreshableView();
			// Pulling stays off until the user picks a tab; onClick turns on PULL_FROM_END only if
			// that tab's static hasMore flag is set.
			refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

			// The topic lives in a list header, so it scrolls together with the comments or
			// praises below it.
			headerView = View.inflate(this, R.layout.community_detail, null);
			commentListView.addHeaderView(headerView);
			tabAdapter.setTopicId(topicId);
			commentListView.setAdapter(tabAdapter);
			// Pull-down clears listLastId before asking for data, while pull-up keeps it.
			// Otherwise both directions mark the current tab as pending and fire the same request
			// for it, and a JSON error only prints its trace.
			refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					listLastId = 0;
					try {
						switch (currentTab) {
							case "comment":
								pendingComments = true;
								requestComments(buildCommentListJson());
								break;
							case "praise":
								pendingPraises = true;
								sendSupportList(buildSupportListJson());
								break;
							default:
							}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					try {
						switch (currentTab) {
						case "comment":
							pendingComments = true;
							requestComments(buildCommentListJson());
							break;
						case "praise":
							pendingPraises = true;
							sendSupportList(buildSupportListJson());
							break;
						default:
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});


			userAvatar = (ImageView) headerView.findViewById(R.id.user_img);
			userName = (TextView) headerView.findViewById(R.id.user_name);
			levelText = (TextView) headerView.findViewById(R.id.level_value_tv);
			userJob = (TextView) headerView.findViewById(R.id.user_job);
			userTitle = (TextView) headerView.findViewById(R.id.user_title);
			userContentLayout = (LinearLayout) headerView.findViewById(R.id.user_content_ll);
			userContent = (TextView) headerView.findViewById(R.id.user_content);
			postTime = (TextView) headerView.findViewById(R.id.user_time);
			commentCountView = (TextView) headerView.findViewById(R.id.user_comment_count);
			company = (TextView) headerView.findViewById(R.id.user_company);
			readCountView = (TextView) headerView.findViewById(R.id.community_detail_read_number_tv);
			headerPraiseLayout = (LinearLayout) headerView.findViewById(R.id.community_topic_detail_praise_linearlayout);
			headerPraiseImage = (ImageView) headerView.findViewById(R.id.community_topic_detail_praise_imageview);
			headerPraiseText = (TextView) headerView.findViewById(R.id.community_topic_detail_praise_textview);
			picLayout = (LinearLayout) headerView.findViewById(R.id.community_topic_detail_pic_ll);
			picGrid = (GridView) headerView.findViewById(R.id.community_topic_detail_pic_gridview);
			singlePicImage = (ImageView) headerView.findViewById(R.id.community_topic_detail_pic_img);
            progressBar = (ProgressBar) headerView.findViewById(R.id.community_topic_detail_progress);
			divider = (RelativeLayout) headerView.findViewById(R.id.community_topic_detail_line);
			// 活动类型
			activityLayout = (RelativeLayout) headerView.findViewById(R.id.community_topic_item_activity_rl);
			activityTitle = (TextView) headerView.findViewById(R.id.community_topic_item_activity_title_tv);
			activityTime = (TextView) headerView.findViewById(R.id.community_topic_item_activity_time_tv);
			activityPlace = (TextView) headerView.findViewById(R.id.community_topic_item_activity_place_tv);
			activityType = (TextView) headerView.findViewById(R.id.community_topic_item_activity_type_tv);
			activityApplyText = (TextView) headerView.findViewById(R.id.community_topic_item_activity_apply_tv);
			activityImage = (ImageView) headerView.findViewById(R.id.community_topic_item_activity_pic_iv);
			// 文章类型
			articleLayout = (RelativeLayout) headerView.findViewById(R.id.community_topic_item_article_rl);
			articleTitle = (TextView) headerView.findViewById(R.id.community_topic_item_article_title_tv);
			articleContent = (TextView) headerView.findViewById(R.id.community_topic_item_article_content_tv);
			articleImage = (ImageView) headerView.findViewById(R.id.community_topic_item_article_pic_iv);
			// 标识
			essenceTag = (TextView) headerView.findViewById(R.id.community_topic_item_essence_tv);
			activityTypeTag = (TextView) headerView.findViewById(R.id.community_topic_item_type_activity_tv);
			articleTypeTag = (TextView) headerView.findViewById(R.id.community_topic_item_type_article_tv);

			// Tapping the avatar or the name opens the author's contact page through onClick,
			// which checks for a loaded topic and user id first.
			userAvatar.setOnClickListener(this);
			userName.setOnClickListener(this);
			// The topic request goes out only after every header view has been found, because its
			// callback fills those views.
			try {
				requestTopic(buildTopicJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Returning true consumes the long press, so no ordinary click follows the copy
			// dialog.
			userContent.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showCopyDialog(); //显示我们自定义的dialog
					return true;
				}
			});
			// These views come from the activity layout, not the header:
			// dynamic_review_linearlayout opens the comment screen, and
			// dynamic_praise_linearlayout toggles the praise.
			praiseLayout = (LinearLayout) findViewById(R.id.dynamic_review_linearlayout);
			dividerLayoutUnused = (LinearLayout) findViewById(R.id.dynamic_praise_linearlayout);
			praiseImage = (ImageView) findViewById(R.id.dynamic_praise_imageview);
			praiseText = (TextView) findViewById(R.id.dynamic_praise_textview);

			// Both tab buttons stay disabled until topicCallback enables them, so a tab cannot be
			// switched before a topic has loaded.
			commentCountView.setEnabled(false);
			headerPraiseLayout.setEnabled(false);

			setClickListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opens a bottom sheet built on an AlertDialog, with two share buttons calling shareToWeChat
	 * with flag 0 or 1, a delete-or-report button and a cancel button. Each button dismisses the
	 * sheet after acting.
	 */
	protected void showActionDialog() {
		try {
			actionDialog = new AlertDialog.Builder(this).create();
			// The dialog is shown before its window content is replaced; the window is then pinned
			// to the bottom and stretched to the full screen width.
			if(!actionDialog.isShowing()){
				actionDialog.show();
			}
			Window window = actionDialog.getWindow();
			window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
			window.setWindowAnimations(R.style.mystyle);
			window.setContentView(R.layout.dialog_delete_details_dynamic);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = getResources().getDisplayMetrics().widthPixels;
			window.setAttributes(lp);
			Button shareToWeChat = (Button) window.findViewById(R.id.share_wechat_dynamic_button);
			shareToWeChat.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The share buttons return early while no topic has loaded, because
					// shareToWeChat reads the topic title.
					if (topic == null) {
						return;
					}
					shareToWeChat(0);
					actionDialog.dismiss();
				}
			});
			Button shareMoment = (Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);
			shareMoment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (topic == null) {
						return;
					}
					shareToWeChat(1);
					actionDialog.dismiss();
				}
			});
			Button delete = (Button) window.findViewById(R.id.delete_dynamic_button);
			
			// The third button depends on authorship: when the logged-in uid equals the topic's
			// user id it asks before deleting, otherwise it opens the report popup. This
			// comparison reads topic directly.
			if (MyApplication.getUid().equals(topic.getUserId())) {
				delete.setText("删除");
				delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDeleteConfirm();
						actionDialog.dismiss();
					}
				});
			}else{
				delete.setText("举报");
				delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showReportPopup();
						actionDialog.dismiss();
					}
				});
			}
			
			Button cancel = (Button) window.findViewById(R.id.delete_dynamic_cancel_button);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionDialog.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a confirm dialog that the back key and outside touches cannot close; confirming sends
	 * deleteTopic, whose reply deleteTopicCallback handles, and then dismisses the dialog.
	 */
	final void showDeleteConfirm(){
        final ConfirmDialog confirmDialog = new ConfirmDialog(CommunityDetailActivity.this, "提示",
                "删除该话题？", "取消", "确定");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOnCancelListener(null);
        confirmDialog.show();

        confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {
                try {
                    sendDeleteTopic(buildDeleteTopicJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                confirmDialog.dismiss();
            }
        });
    }

	/**
	 * Static paging flags shared across instances; this class only reads them when a tab is picked
	 * and clears them in onDestroy.
	 */
	public static boolean hasMoreComments;

	public static boolean hasMorePraises;

    /**
     * Payload for deleting the whole topic: the current uid as the requester and topicId from the
     * intent.
     */
    public String buildDeleteTopicJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("action", "deleteTopic");
        json.put("user_id", MyApplication.getUid());
        json.put("topic_id", topicId);
        return json.toString();
    }

    private void sendDeleteTopic(String requestJson){
        sendRequest("", requestJson, deleteTopicCallback);
    }

	/**
	 * Each of the five reason buttons stores its code, "1" to "5", in reportCodeId before building
	 * and sending the report, then dismisses the popup. The sixth button only dismisses it, and
	 * the popup is anchored to the bottom of the view with id main.
	 */
	final void showReportPopup(){
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.pop_dynamic_report, null);
			Button btn1 = (Button) view.findViewById(R.id.btn1);
			Button btn2 = (Button) view.findViewById(R.id.btn2);
			Button btn3 = (Button) view.findViewById(R.id.btn3);
			Button btn4 = (Button) view.findViewById(R.id.btn4);
			Button btn5 = (Button) view.findViewById(R.id.btn5);
			Button btn6 = (Button) view.findViewById(R.id.btn_cancel);
			btn1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					reportCodeId="1";
					try {
						sendReport(buildReportJson());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					reportPopup.dismiss();
				}
			});
			btn2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					reportCodeId="2";
					try {
						sendReport(buildReportJson());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					reportPopup.dismiss();
				}
			});
			btn3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					reportCodeId="3";
					try {
						sendReport(buildReportJson());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					reportPopup.dismiss();
				}
			});
			btn4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					reportCodeId="4";
					try {
						sendReport(buildReportJson());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					reportPopup.dismiss();
                }
            });
			btn5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					reportCodeId="5";
					try {
						sendReport(buildReportJson());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					reportPopup.dismiss();
                }
            });
			btn6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					reportPopup.dismiss();
				}
			});
			// The popup is created as focusable at full width and wrapped height, so it takes
			// input while it is shown.
			if (reportPopup == null) {
				reportPopup = new PopupWindow(view,android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
			}
			reportPopup.setBackgroundDrawable(new BitmapDrawable());
			reportPopup.setAnimationStyle(R.style.popuStyle);
			reportPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Flag 0 or 1 is passed straight to ShareUtils.share. A blank title falls back to the app name
	 * plus "话题分享". The returned code picks a toast: "-1" reports an unsupported app version, "-2"
	 * reports the app as not installed, and any other value shows nothing.
	 */
	private void shareToWeChat(int flag) {
		String title = topic.getTitle();

		if (StringUtils.isEmpty(title)) {
			title = getResources().getString(R.string.app_name)+"话题分享";
		}

		String desc = shareDesc;
		// Descriptions longer than 30 chars keep their first 30 chars plus "...". An empty
		// description is replaced by "来自" plus the app name.
		if (desc.length() > 30) {
			desc = desc.substring(0, 30) + "...";
		} else if ("".equals(desc)) {
			desc = "来自" + getResources().getString(R.string.app_name);
		}
		String tip = ShareUtils.share(this, flag, 0, shareUrl,
				title, desc, shareThumb);
		if (tip.equals("-1")) {
			Toast.makeText(this, "您的微信版本不支持分享!", Toast.LENGTH_SHORT)
					.show();
		} else if (tip.equals("-2")) {
			Toast.makeText(this, "您没有安装微信无法进行微信分享!", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * A dialog with one item that copies the text of userContent to the clipboard through the
	 * older text-only ClipboardManager; only bindTextTopic fills that view.
	 */
	protected void showCopyDialog() {
		try {
			final CharSequence[] items = { "复制话题"};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("复制话题");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				@SuppressWarnings("deprecation")
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0: // 复制话题
						ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						clipboardManager.setText(userContent.getText());
						Toast.makeText(CommunityDetailActivity.this, "已将内容复制到剪切板", Toast.LENGTH_SHORT).show();
						break;
					default:
						;
					}
				}
			});
			builder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called at the end of initViews, after every view is found; the comment-count label, the
	 * single picture, both praise controls and the review bar all route through this activity's
	 * onClick.
	 */
	public void setClickListeners() {
		commentCountView.setOnClickListener(this);
		singlePicImage.setOnClickListener(this);
		headerPraiseLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		dividerLayoutUnused.setOnClickListener(this);
	}

	/**
	 * Builds the getTopic request from the intent's "id" extra and the current uid; the extra read
	 * here is the same value stored in topicId.
	 */
	public String buildTopicJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("action", "getTopic");
		json.put("topic_id", this.getIntent().getStringExtra("id"));
		json.put("user_id", MyApplication.getUid());
		return json.toString();
	}

	/**
	 * Needs a loaded topic, because the id comes from topic; listLastId selects the page and is 0
	 * after a pull-down.
	 */
	public String buildCommentListJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("action", "getTopicCommentList");
		json.put("topic_id", topic.getTopicId());
		json.put("list_last_id", listLastId);
		return json.toString();
	}

	/**
	 * Payload for deleting one comment; commentIdToDelete must already hold the comment's id.
	 */
	public String buildDeleteCommentJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("action", "deleteTopicComment");
		json.put("user_id", MyApplication.getUid());
		json.put("comment_id", commentIdToDelete);
		return json.toString();
	}

	/**
	 * Report payload: the reported user is the topic's author and relevant_id is the topic id.
	 * column_id is fixed at "5", type at "feed_type" and content is empty, while code_id carries
	 * the reason picked in showReportPopup.
	 */
	public String buildReportJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("action", "sendReport");
		json.put("current_uid", MyApplication.getUid());
		json.put("user_id", topic.getUser().getUserId());
		json.put("type", "feed_type");
		json.put("column_id", "5");
		json.put("code_id", reportCodeId);
		json.put("content", "");
		json.put("relevant_id", topic.getTopicId());
		return json.toString();
	}

	final void sendSupportList(String supportListJson) {
		sendRequest("", supportListJson, supportListCallback);
	}

	final void requestTopic(String topicJson) {
		sendRequest("", topicJson, topicCallback);
	}

	/**
	 * Fills author, company line, time, read count and both praise displays from topic and seeds
	 * commentTotal. The avatar URL gets a query with width and height 70 appended before loading.
	 */
	private void bindHeader() {

		ImageLoader.getInstance().displayImage(topic.getUser().getHeadUrl() + "?imageView2/1/w/70/h/70", userAvatar, avatarOptions);
		userName.setText(topic.getUser().getName());
		// A null, empty or non-numeric level falls back to 1, while "3" becomes 3 and picks that
		// level's badge background.
		int level = 1;
		if (topic.getUser() != null && topic.getUser().getLevel() != null) {
			if ("".equals(topic.getUser().getLevel())) {
				level = 1;
			} else {
				try {
					level = Integer.parseInt(topic.getUser().getLevel());
				} catch (NumberFormatException nfe) {
					level = 1;
				}
			}
		} else {
			level = 1;
		}
		levelText.setBackgroundResource(LevelBackgroundUtils.getLevelBackground(level));

		String c = topic.getUser().getCompany();
		String position = topic.getUser().getPosition();
		// Truncation happens only when company and position together exceed 24 characters. Each
		// part is then cut to 12 characters plus "...". For example, a 15-character company with a
		// 10-character position (25 in total) shows the company's first 12 characters plus "..."
		// and the full position. A 20-character company with a 4-character position (24 in total)
		// is left whole.
		if ((c + position).length() > 24) {
			if (topic.getUser().getCompany().length() > 12) {//单位
				c = topic.getUser().getCompany().substring(0, 12) + "...";
			} else {
				c = topic.getUser().getCompany();
			}
			if (topic.getUser().getPosition().length() > 12) {//职位
				position = topic.getUser().getPosition().substring(0, 12) + "...";
			} else {
				position = topic.getUser().getPosition();
			}
		}
		// An empty company shows only the position, an empty position shows only the company, and
		// otherwise both are shown, separated by two spaces.
		if ("".equals(topic.getUser().getCompany())) {
			company.setText(position);
		} else if ("".equals(topic.getUser().getPosition())) {
			company.setText(c);
		} else {
			company.setText(c + "  " + position);
		}
		userJob.setText(topic.getUser().getJob());
		postTime.setText(topic.getTime());
		readCountView.setText("阅读数: " + topic.getReadCount());
		// A praise status of "0" means this user has not praised the topic, so the bottom button
		// offers "赞"; any other status offers "取消赞".
		if (topic.getPraiseStatus().equals("0")) {
			praiseText.setText("赞");
		} else{
			praiseText.setText("取消赞");
		}
		commentCountView.setText("评论  " + topic.getCommentCount());
		// The count text is parsed here; a non-numeric value throws out to loadTopic's catch, and
		// the rest of this method and the body binding are skipped.
		commentTotal = Integer.valueOf(topic.getCommentCount());
		if (topic.getEssence() != null) {
			if ("1".equals(topic.getEssence())) {
				essenceTag.setVisibility(View.VISIBLE);
			} else {
				essenceTag.setVisibility(View.GONE);
			}
		} else {
			essenceTag.setVisibility(View.GONE);
		}

		// set praise
		if ("0".equals(topic.getPraiseStatus())) {
			headerPraiseImage.setImageResource(R.drawable.dynamic_hand);
			headerPraiseText.setTextColor(getResources().getColor(R.color.dynamic_list_time_text_color));
		} else {
			headerPraiseImage.setImageResource(R.drawable.dynamic_hand_pre);
			headerPraiseText.setTextColor(getResources().getColor(R.color.welcome_bg));
		}
		headerPraiseText.setText(topic.getPraiseCount());
	}

	/**
	 * Activity topics carry JSON in their content field. It is parsed into ActivityDetailModel,
	 * the plain-text views are hidden, and the activity card is filled and set to open
	 * ActivityDetailActivity with the model and its share URL.
	 */
	private void bindActivityTopic() {
		articleTypeTag.setVisibility(View.GONE);
		activityTypeTag.setVisibility(View.VISIBLE);

		userTitle.setVisibility(View.GONE);
		userContentLayout.setVisibility(View.GONE);
		picLayout.setVisibility(View.VISIBLE);
		picGrid.setVisibility(View.GONE);
		singlePicImage.setVisibility(View.GONE);
		activityLayout.setVisibility(View.VISIBLE);
		articleLayout.setVisibility(View.GONE);
		final ActivityDetailModel model = gson.fromJson(topic.getContent(), ActivityDetailModel.class);
		if (model != null) {
			shareUrl = model.getShareUrl();
			shareDesc = model.getContent();
		}
		// Without a parsed model or a title, the card stays visible but its texts and tap handler
		// are not set.
		if (model != null && model.getTitle() != null) {
			activityTitle.setText(model.getTitle());
			// startTime is a string of seconds, multiplied by 1000 to get the milliseconds Date
			// expects, so "60" becomes 60000 ms.
			activityTime.setText(dateFormat.format(new Date(Long.parseLong(model.getStartTime()) * 1000L)));
			activityPlace.setText(model.getPlace());
			activityType.setText("");
			activityApplyText.setText("");
			// An empty image URL hides the image view; a non-empty one gets a resize query with
			// width and height 200 appended before loading.
			if ("".equals(model.getImageUrl())) {
				activityImage.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(model.getImageUrl(), activityImage, picOptions);
			} else {
				activityImage.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(model.getImageUrl() + "?imageView2/1/w/200/h/200", activityImage, picOptions);
			}
			activityLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent starter = new Intent(CommunityDetailActivity.this, ActivityDetailActivity.class);
					starter.putExtra("shareUrl", model.getShareUrl());
					starter.putExtra("model", model);
					startActivity(starter);
				}
			});
		}
	}

	/**
	 * Follows the same flow as bindActivityTopic but with the article card: the content JSON is
	 * also parsed into ActivityDetailModel, title and content text are shown, and a tap opens
	 * ArticleDetailActivity.
	 */
	private void bindArticleTopic() {
		articleTypeTag.setVisibility(View.VISIBLE);
		activityTypeTag.setVisibility(View.GONE);

		userTitle.setVisibility(View.GONE);
		userContentLayout.setVisibility(View.GONE);
		picLayout.setVisibility(View.VISIBLE);
		picGrid.setVisibility(View.GONE);
		singlePicImage.setVisibility(View.GONE);
		activityLayout.setVisibility(View.GONE);
		articleLayout.setVisibility(View.VISIBLE);
		final ActivityDetailModel model = gson.fromJson(topic.getContent(), ActivityDetailModel.class);
		if (model != null) {
			shareUrl = model.getShareUrl();
			shareDesc = model.getContent();
		}
		if (model != null && model.getTitle() != null) {
			articleTitle.setText(model.getTitle());
			articleContent.setText(model.getContent());
			if ("".equals(model.getImageUrl())) {
				articleImage.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(model.getImageUrl(), articleImage, picOptions);
			} else {
				articleImage.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(model.getImageUrl() + "?imageView2/1/w/200/h/200", articleImage, picOptions);
			}
			articleLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent starter = new Intent(CommunityDetailActivity.this, ArticleDetailActivity.class);
					starter.putExtra("shareUrl", model.getShareUrl());
					starter.putExtra("model", model);
					startActivity(starter);
				}
			});
		}
	}

	/**
	 * Plain topics show their own title, text and pictures, and the share URL and description come
	 * straight from topic.
	 */
	private void bindTextTopic() {
		shareUrl = topic.getShareUrl();
		shareDesc = topic.getContent();
		articleTypeTag.setVisibility(View.GONE);
		activityTypeTag.setVisibility(View.GONE);

		userTitle.setVisibility(View.VISIBLE);
		userContentLayout.setVisibility(View.GONE);
		activityLayout.setVisibility(View.GONE);
		articleLayout.setVisibility(View.GONE);
		userTitle.setText(topic.getTitle());
		// The content box is shown only for non-empty content, which is also what the long-press
		// copy reads.
		if ("".equals(topic.getContent())) {
			userContentLayout.setVisibility(View.GONE);
		} else {
			userContentLayout.setVisibility(View.VISIBLE);
			userContent.setText(topic.getContent());
		}
		// The picture count picks the layout: none hides the block, 1 uses the single image view,
		// 2 to 4 use a two-column grid and 5 or more a three-column grid.
		if (topic.getPics().size() == 0) {
			picLayout.setVisibility(View.GONE);
			singlePicImage.setVisibility(View.GONE);
			picGrid.setVisibility(View.GONE);
		} else {
			picLayout.setVisibility(View.VISIBLE);
			int imgCount = topic.getPics().size();
			if (imgCount > 0) {
				picGrid.setVisibility(View.VISIBLE);
				if (imgCount == 1) {
					singlePicImage.setVisibility(View.VISIBLE);
					picGrid.setVisibility(View.GONE);
					picGrid.setNumColumns(1);
					// The integer product is halved before it becomes a float: with contentWidth
					// 1050 the image is 525 px wide, and that width is also placed in the resize
					// query.
					float imageWidth = contentWidth * 1/2;
					LinearLayout.LayoutParams para = new LinearLayout.LayoutParams((int)imageWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
					singlePicImage.setAdjustViewBounds(true);
					singlePicImage.setMaxWidth((int) imageWidth);
					if ("".equals(topic.getPics().get(0))) {
						ImageLoader.getInstance().displayImage(topic.getPics().get(0), singlePicImage, picOptions);
					}else{
						ImageLoader.getInstance().displayImage(topic.getPics().get(0) + "?imageView/2/w/" + (int) (imageWidth) + "/q/100", singlePicImage, picOptions);						
					}
				} else if (5 > imgCount && imgCount > 1) {
					singlePicImage.setVisibility(View.GONE);
					picGrid.setVisibility(View.VISIBLE);
					picGrid.setNumColumns(2);
					// With contentWidth 1050 this gives (525 - 20) / 2 = 252 in integer
					// arithmetic, so the grid is 20 + 2 * 252 = 524 px square with 20 px spacing.
					float imageWidth = (contentWidth * 1/2-20)/2;
					LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
							(int)(20 + 2 * imageWidth), (int) (20 + 2 * imageWidth));
					// The adapter receives the full picture list and the computed cell width, so
					// the cells and the grid's square size stay in step.
					DynamicDetailsGridviewAdapter adapter = new DynamicDetailsGridviewAdapter(
							this, topic.getPics(), (int) imageWidth);
					picGrid.setHorizontalSpacing(20);
					picGrid.setVerticalSpacing(20);
					picGrid.setLayoutParams(para);
					picGrid.setAdapter(adapter);
				} else if (imgCount > 4) {
					singlePicImage.setVisibility(View.GONE);
					picGrid.setVisibility(View.VISIBLE);
					picGrid.setNumColumns(3);
					// With contentWidth 1050 this gives (700 - 40) / 3 = 220, so the grid is 40 +
					// 3 * 220 = 700 px square.
					float imageWidth = (contentWidth * 2/3 -40)/3;
					LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
							(int) (40 + 3 * imageWidth), (int) (40 + 3 * imageWidth));
					DynamicDetailsGridviewAdapter adapter = new DynamicDetailsGridviewAdapter(
							this, topic.getPics(), (int) imageWidth);
					picGrid.setHorizontalSpacing(20);
					picGrid.setVerticalSpacing(20);
					picGrid.setLayoutParams(para);
					picGrid.setAdapter(adapter);
				}
			} else {
				picLayout.setVisibility(View.GONE);
				picGrid.setVisibility(View.GONE);
				singlePicImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Binds the header first, then picks the body binder from the type: "1" gives the activity
	 * layout, "2" the article layout, and null or any other value the plain text layout. Any
	 * exception is printed and stops binding at that point.
	 */
	final void loadTopic() {
		try {
			bindHeader();
			if (topic.getType() != null) {
				if ("1".equals(topic.getType())) {
					bindActivityTopic();
				} else if ("2".equals(topic.getType())) {
					bindArticleTopic();
				} else {
					bindTextTopic();
				}
			} else {
				bindTextTopic();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a comment-list request; commentListCallback completes the refresh and clears
	 * pendingComments.
	 */
	final void requestComments(String commentsJson) {
		sendRequest("", commentsJson, commentListCallback);
	}

	public String buildSupportListJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("action", "getTopicSupportList");
		json.put("topic_id", topicId);
		json.put("list_last_id", listLastId);
		return json.toString();
	}

	final void sendDeleteComment(String dcRequestJson) {
		sendRequest("", dcRequestJson, deleteCommentCallback);
	}

	/**
	 * Every tap routed to this activity ends here, and any exception in a branch is printed
	 * instead of propagating.
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;

			case R.id.right_btn:
				// 隐藏软键盘
				if (getCurrentFocus() != null) {
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				}

				showActionDialog();
				break;

			// Opens the comment screen with the whole topic as the "model" extra.
			case R.id.dynamic_review_linearlayout:
				Intent intent3 = new Intent(
						CommunityDetailActivity.this,
						CommunitySendReview.class);
				intent3.putExtra("model", topic);
				startActivity(intent3);
				break;
				// 列表底部点赞部分
			case R.id.dynamic_praise_linearlayout:
				// The bottom praise button updates three things in order: the static support list
				// of CommunityTopicDetailPraiseActivity, the header praise display, and the topic
				// itself. It then broadcasts action.support.count with the updated topic.
				ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.3f, 1, 1.3f);
				scaleAnimation.setDuration(300);// 设置动画持续时间
				scaleAnimation.setFillAfter(false);
				scaleAnimation.setInterpolator(new DecelerateInterpolator());
				praiseImage.startAnimation(scaleAnimation);

				// The label, not the topic's status, decides whether the shared list gains or
				// loses the user's entry.
				if (praiseText.getText().equals("赞")) {	
					praiseText.setText("取消赞");
					//增加到点赞列表
					if (CommunityTopicDetailPraiseActivity.supports!=null) {
						// An entry whose support id is "lv" stands alone in an otherwise empty
						// list, and it is dropped before the user's own entry goes on top.
						if (1 == CommunityTopicDetailPraiseActivity.supports.size() && "lv".equals(CommunityTopicDetailPraiseActivity.supports.get(0).getSupportId())) {
							CommunityTopicDetailPraiseActivity.supports.remove(0);
						} 
						// The new entry is built from the logged-in user, the level from the
						// intent and a fixed support id, and the praise adapter is then told to
						// redraw.
						CommnunitySupportModel cm = new CommnunitySupportModel();
						CommunityTopicUserModel u = new  CommunityTopicUserModel();
						u.setUserId(MyApplication.getLoginUser().getUserId());
						u.setName(MyApplication.getLoginUser().getRealName());
						u.setHeadUrl(MyApplication.getLoginUser().getIcon());
						u.setLevel(userLevel+"");
						cm.setUser(u);
						cm.setSupportId("11111111111");
						CommunityTopicDetailPraiseActivity.supports.add(0, cm);
						CommunityTopicDetailPraiseActivity.adapter.notifyDataSetChanged();
					}
				}else{
					praiseText.setText("赞");
					if (CommunityTopicDetailPraiseActivity.supports!=null) {
						// Entries are matched by the logged-in user's id; the list must hold only
						// entries with a user here, or getUser returns null.
						for (int i=0; i<CommunityTopicDetailPraiseActivity.supports.size(); i++) {
							if (CommunityTopicDetailPraiseActivity.supports.get(i).getUser().getUserId().equals(MyApplication.getLoginUser().getUserId())) {
								CommunityTopicDetailPraiseActivity.supports.remove(i);
							}
						}
						// If removal empties the list, the "lv" entry is put back so the list is
						// not left with zero items.
						if (CommunityTopicDetailPraiseActivity.supports.size()==0) {
							CommnunitySupportModel cm = new CommnunitySupportModel();
							cm.setSupportId("lv");
							CommunityTopicDetailPraiseActivity.supports.add(0, cm);
						}
						CommunityTopicDetailPraiseActivity.adapter.notifyDataSetChanged();
					}
				}

				// For example, with count "5" and status "0" the header shows 6, the request is
				// sent, and topic becomes count "6", status "1". With status "1" it goes the other
				// way, to 4 and "0".
				if ("0".equals(topic.getPraiseStatus())) {
					headerPraiseImage.setImageResource(R.drawable.dynamic_hand_pre);
					headerPraiseText.setTextColor(getResources().getColor(R.color.welcome_bg));
					headerPraiseText.setText((Integer.parseInt(topic.getPraiseCount()) + 1) + "");
					try {
						// The request carries the status from before the toggle, because topic is
						// only updated after the send.
						sendSupport(buildSupportJson(topic.getTopicId(), topic.getPraiseStatus()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					topic.setPraiseCount((Integer.parseInt(topic.getPraiseCount()) + 1) + "");
					topic.setPraiseStatus("1");
				} else {
					headerPraiseImage.setImageResource(R.drawable.dynamic_hand);
					headerPraiseText.setTextColor(getResources().getColor(
							R.color.dynamic_list_time_text_color));
					headerPraiseText.setText((Integer.parseInt(topic.getPraiseCount()) - 1) + "");
					try {
						sendSupport(buildSupportJson(topic.getTopicId(), topic.getPraiseStatus()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					topic.setPraiseCount((Integer.parseInt(topic.getPraiseCount()) - 1) + "");
					topic.setPraiseStatus("0");
				}

				// The broadcast carries the topic with its new count and status for any other
				// screen listening under the package prefix.
				Intent intent1 = new Intent();
				intent1.putExtra("model", topic);
				intent1.setAction(MyApplication.packagePrefix + "action.support.count");
				sendBroadcast(intent1);
				break;
			case R.id.user_img:
			case R.id.user_name:

				// Opens the author's contact page only when topic, its user and the user id are
				// all present, sliding in from the right.
				if (topic!=null&&topic.getUser()!=null&&topic.getUser().getUserId()!=null) {
					Intent i = new Intent();
					// 动画效果(左移)
					i.setClass(CommunityDetailActivity.this, ContactDetailActivity.class);
					i.putExtra("friend_id", topic.getUser().getUserId());
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				break;

			case R.id.community_topic_detail_pic_img:
				// The pager opens at the first picture; the cast requires getPics to return an
				// ArrayList at runtime.
				Intent imagePagerIntent = new Intent(CommunityDetailActivity.this, ImagePagerActivity.class);
				imagePagerIntent.putStringArrayListExtra("images",
						(ArrayList<String>) topic.getPics());
				imagePagerIntent.putExtra("position", 0);
				imagePagerIntent.putExtra("image_width", contentWidth);
				imagePagerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(imagePagerIntent);
				break;

			case R.id.user_comment_count:
				// Picking a tab sets currentTab, which the refresh listener reads, and enables
				// pull-up paging only when more items are flagged.
				currentTab = commentTab;
				if (hasMoreComments) {
					refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				} else {
					refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				tabAdapter.setSelectedTab(0);
				break;
			case R.id.community_topic_detail_praise_linearlayout:
				currentTab = praiseTab;
				if (hasMorePraises) {
					refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				} else {
					refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				tabAdapter.setSelectedTab(1);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 赞和取消赞话题
	public String buildSupportJson(String topicId, String supportStatus) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("action", "topicSupportset");
		json.put("topic_id", topicId);
		json.put("user_id", MyApplication.getLoginUser().getUserId());
		json.put("support_status", supportStatus);

		return json.toString();
	}

	/**
	 * The reply is handled by supportCallback, which only reports failure.
	 */
	private void sendSupport(String supportJson) {
		sendRequest("", supportJson, supportCallback);
	}

	/**
	 * Bottom popup for deleting a comment, anchored to the list view. The delete button closes it,
	 * shows loading and sends deleteTopicComment for commentIdToDelete; deleteCommentCallback
	 * hides the loading again.
	 */
	@SuppressLint("InflateParams")
	protected void showReviewPopup() {
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.pop_delete_review, null);
			Button deleteButton = (Button) view.findViewById(R.id.btn2);
			Button cancleButton = (Button) view.findViewById(R.id.btn3);
			deleteButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					reviewPopup.dismiss();
					showLoading("");
					try {
						sendDeleteComment(buildDeleteCommentJson());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			cancleButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					reviewPopup.dismiss();
				}
			});
			if (reviewPopup == null) {
				reviewPopup = new PopupWindow(view,android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
			}
			reviewPopup.setBackgroundDrawable(new BitmapDrawable());
			reviewPopup.setAnimationStyle(R.style.popuStyle);
			reviewPopup.showAtLocation((View) findViewById(R.id.more_cloud_community_lv), Gravity.BOTTOM, 0, 0);
			reviewPopup.setOnDismissListener(new PopupWindow.OnDismissListener(){
				@Override
				public void onDismiss() {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * The reply is handled by reportCallback, which shows a success or failure toast.
	 */
	final void sendReport(String reportJson) {
		sendRequest("", reportJson, reportCallback);
	}
/**
 * Handles a praise page. Both outcomes clear pendingPraises and end the pull indicator in a
 * finally block; success only makes the list visible, while failure shows a toast.
 */
AjaxCallBack<String> supportListCallback = new AjaxCallBack<String>() {
	@Override
	public void onFailure(Throwable t, String strMsg) {
		try {
			Toast.makeText(CommunityDetailActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
		} finally {
			pendingPraises = false;
			refreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onSuccess(String t) {
		try {
			refreshListView.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.GONE);
		} finally {
			pendingPraises = false;
			refreshListView.onRefreshComplete();
		}
	}
};

/**
 * Handles getTopic. onStart shows the loading view, and failure swaps it for the failure view with
 * a message and clears pendingComments.
 */
AjaxCallBack<String> topicCallback = new AjaxCallBack<String>() {
	@Override
	public void onStart() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadFailLayout.setVisibility(View.GONE);
	}
	@Override
	public void onFailure(Throwable t, String strMsg) {
		try {
			refreshListView.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			failText.setText("数据加载失败");
		} finally {
			pendingComments = false;
		}
	}
	@Override
	public void onSuccess(String t) {
		// topic is replaced by whatever parses, even when the code reports an error.
		topic = gson.fromJson(t, CommunityTopicModel.class);
		if (topic != null) {  
			if ("0".equals(topic.getCode())) {
				loadTopic();
				// The tab buttons are enabled only when the author is unknown or differs from the
				// logged-in user; for the user's own topic they stay disabled.
				if (topic.getUser() == null || topic.getUser().getUserId() == null || !topic.getUser().getUserId().equals(MyApplication.getLoginUser().getUserId())) {
					commentCountView.setEnabled(true);
					headerPraiseLayout.setEnabled(true);
				}
				refreshListView.setVisibility(View.VISIBLE);
				loadFailLayout.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);
				// The first comment page is requested only after the header is bound, since
				// buildCommentListJson reads the topic id; a JSON error clears the pending flag
				// again.
				pendingComments = true;
				try {
					requestComments(buildCommentListJson());
				} catch (JSONException e) {
					e.printStackTrace();
					pendingComments = false;
				}
			} else if ("10006".equals(topic.getCode())) {
				refreshListView.setVisibility(View.GONE);
				loadFailLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
				failText.setText("该话题已不存在");
			} else {
				refreshListView.setVisibility(View.GONE);
				loadFailLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
				failText.setText("数据加载失败");
			}
		} else {
			refreshListView.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			failText.setText("数据加载失败");
		}

	}

};


/**
 * Handles a comment page in the same way as the praise handler: pendingComments is cleared and the
 * pull indicator ends in a finally block on both paths.
 */
AjaxCallBack<String> commentListCallback = new AjaxCallBack<String>() {

	@Override
	public void onFailure(Throwable t, String strMsg) {

		try {
			Toast.makeText(CommunityDetailActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
		} finally {
			pendingComments = false;
			refreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onSuccess(String t) {
		try {
			refreshListView.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.GONE);
		} finally {
			pendingComments = false;
			refreshListView.onRefreshComplete();
		}
	}
};

/**
 * On code "0" the local total drops by one: a total of 8 becomes 7, the label reads "评论  7", and
 * action.comment.delete is broadcast with count 7. The loading indicator is hidden on every path.
 */
AjaxCallBack<String> deleteCommentCallback = new AjaxCallBack<String>() {

	@Override
	public void onSuccess(String t) {

		try {
			CommunityTopicModel result = gson.fromJson(t, CommunityTopicModel.class);
			if (result != null && "0".equals(result.getCode())) {
				commentTotal = commentTotal - 1;
				commentCountView.setText("评论  " + commentTotal);
				Intent refreshList = new Intent();
				refreshList.setAction(MyApplication.packagePrefix + "action.comment.delete");
				refreshList.putExtra("count", commentTotal);
				sendBroadcast(refreshList);
				Toast.makeText(CommunityDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(CommunityDetailActivity.this, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		} finally {
			dismissLoading();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		try {
			Toast.makeText(CommunityDetailActivity.this, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
		} finally {
			dismissLoading();
		}
	}
};

/**
 * The praise display already changed in onClick before this reply arrives, so either outcome here
 * only shows a toast on failure.
 */
AjaxCallBack<String> supportCallback = new AjaxCallBack<String>() {

	@Override
	public void onSuccess(String t) {
		CommunityTopicModel result = gson.fromJson(t, CommunityTopicModel.class);
		if (result == null || !"0".equals(result.getCode())) {
			Toast.makeText(CommunityDetailActivity.this, "操作失败,请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(CommunityDetailActivity.this, "操作失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}
};

/**
 * A reply with code "0" confirms the report, while a null parse, any other code or a network
 * failure shows the failure toast.
 */
AjaxCallBack<String> reportCallback = new AjaxCallBack<String>() {
	@Override
	public void onSuccess(String t) {
		CommunityTopicModel result = gson.fromJson(t, CommunityTopicModel.class);
		if (result != null && "0".equals(result.getCode())) {
			Toast.makeText(CommunityDetailActivity.this,"举报提交成功",Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(CommunityDetailActivity.this, "举报提交失败,请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(CommunityDetailActivity.this, "举报提交失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}
};

/**
 * Matches the four actions registered in initViews after removing the package prefix; broadcasts
 * without an action or with another prefix are ignored.
 */
private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent == null || intent.getAction() == null || !intent.getAction().startsWith(MyApplication.packagePrefix)) {
			return;
		}

		// replace removes every occurrence of the prefix, so an action name must not contain the
		// prefix again after its start.
		String action = intent.getAction().replace(MyApplication.packagePrefix, "");
		CommnunitySupportModel sm;
		switch (action) {
		case "action.comment":
			// A new comment posted elsewhere raises the local count by one without reloading the
			// topic.
			commentTotal = commentTotal + 1;
			commentCountView.setText("评论  " + commentTotal);
			break;
		case "action.click":
			// A tapped praise entry arrives as a serialized model, and its user's contact page
			// opens only when both the model and its user are present.
			sm = (CommnunitySupportModel) intent.getSerializableExtra("model");
			if (sm != null && sm.getUser() != null) {
				Intent i = new Intent();
				// 动画效果(左移)
				i.setClass(CommunityDetailActivity.this, ContactDetailActivity.class);
				i.putExtra("friend_id", sm.getUser().getUserId());
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		case "action.comment.init":
			// The init broadcasts close a running pull refresh and clear the matching pending
			// flag.
			pendingComments = false;
			refreshListView.onRefreshComplete();
			break;
		case "action.praise.init":
			pendingPraises = false;
			refreshListView.onRefreshComplete();
			break;

		default:
		}
	}
};

@Override
public void onDestroy() {
	super.onDestroy();
	// The receiver registered in initViews is removed here, and the static flags are cleared so a
	// later detail screen starts without this topic's paging state.
	unregisterReceiver(actionReceiver);
	hasMoreComments = false;
	hasMorePraises = false;
}



}
