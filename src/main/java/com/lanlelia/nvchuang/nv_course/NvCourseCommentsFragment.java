/*
 * Lists one course's comments in a paged pull-to-refresh list and lets the user post, praise and
 * delete them. onCreateView reads the course id, sets up the list and adapter, and asks for page
 * one. onRefresh and onLoadMore change pageNo before calling loadComments, and each reply comes
 * back to onSuccess, onNoData or onNetworkError under the code it was sent with. pageNo and
 * comments are shared by these callbacks, so a list reply is handled against the pageNo current
 * when it arrives. A posted comment is not added from its reply but broadcast as a DynamicEvent,
 * which onMessageEvent inserts while the fragment is registered between onStart and onStop.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.model.NvDeliverResponseModel;
import com.lanlelia.nvchuang.model.NvDynamicCommentModel;
import com.lanlelia.nvchuang.model.NvDynamicCommonCommentModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Shows the comments of one course in an XListView and handles every server reply in onSuccess,
 * picked by request code: 0 list page, 10 sent comment, 2 praise, 3 deletion.
 */
public class NvCourseCommentsFragment extends BaseFragment implements IXListViewListener, ResponseListener{

	/**
	 * Inflated once and kept, so a recreated view reuses this layout and binds the same views
	 * again.
	 */
	private View rootView;
	
	/**
	 * Sent as "type" with every list, post and edit request; praise requests use praiseType
	 * instead.
	 */
	private static String commentType = "1";
	
	/**
	 * Page to request, starting at 1. onLoadMore raises it before asking, and the failure
	 * callbacks lower it only while it is above 1, so these paths keep it at 1 or more.
	 */
	private int pageNo;
	
	@BindView(R.id.nv_course_comments_lv)
	XListView nvCourseCommentsLv;
	
	@BindView(R.id.nv_media_toolbar_comment_rl)
	LinearLayout nvMediaToolbarCommentRl;

	@BindView(R.id.nv_media_toolbar_send_btn)
	Button nvMediaToolbarSendBtn;

	@BindView(R.id.nv_media_toolbar_send_comment_et)
	EditText nvMediaToolbarSendCommentEt;

	@BindView(R.id.loading_fail_layout)
	LinearLayout loadingFailLayout;
	
	@BindView(R.id.fail_txt)
	TextView failTxt;
	
	@BindView(R.id.reload_txt)
	TextView reloadTxt;
	
	/**
	 * Set to the newest instance by newInstance, and cleared in onDestroy only when it still
	 * refers to the fragment being destroyed.
	 */
	public static NvCourseCommentsFragment instance;
	
	/**
	 * Static, so each newInstance call replaces it for every instance. Each instance keeps its own
	 * course id from its arguments.
	 */
	public static String courseId;

	/**
	 * Course this instance requests and filters events by; null until onCreateView sets it.
	 */
	private String currentCourseId;
	/**
	 * Content of the last comment handed to sendComment, read by the reply branch for code 10.
	 */
	private String sentComment;
	
	/**
	 * Keeps vid in the arguments, which the framework restores when it recreates the fragment, and
	 * in the static courseId, which onCreateView reads when no argument is found.
	 */
	public static NvCourseCommentsFragment newInstance(String vid){
		instance = new NvCourseCommentsFragment();
		
		Bundle args = new Bundle();
		args.putString("course_id", vid);
		instance.setArguments(args);
		courseId = vid;
		return instance;
	}
	
	/**
	 * Rows handed to the adapter. On page 1, hot comments come first with flag "1", then normal
	 * comments with flag "0". Later pages append normal comments in server order.
	 */
	private List<NvDynamicCommonCommentModel> comments;
	
	private static String praiseType = "1";
	
	private NvCourseCommentsAdapter adapter;

	InputMethodManager inputMethodManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		if (rootView == null)
			rootView = View.inflate(getContext(), R.layout.nv_course_comments_view, null);
		
		ButterKnife.bind(this, rootView);
		
		// The argument wins; the static courseId is used only when there are no arguments or no
		// "course_id" key.
		currentCourseId = getArguments() != null ? getArguments().getString("course_id", courseId) : courseId;
		initViews();
		
		// The first page is requested on every view creation, since initViews has just reset
		// pageNo to 1.
		loadComments(currentCourseId);
		
		return rootView;
	}
	/**
	 * Built with the fragment and given to the adapter in initViews.
	 */
	private Handler handler= new CommentsHandler(this);

	private void initViews() {
		
		pageNo = 1;
		
		nvCourseCommentsLv.setXListViewListener(this);
		// The adapter receives this list only through setModels when a list reply arrives.
		comments = new ArrayList<>();
		adapter = new NvCourseCommentsAdapter(getContext(), handler);
		nvCourseCommentsLv.setAdapter(adapter);

		inputMethodManager = (InputMethodManager)rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		nvMediaToolbarCommentRl.setVisibility(View.GONE);
		String comment = nvMediaToolbarSendCommentEt.getText().toString().trim();
		nvMediaToolbarSendBtn.setOnClickListener(new SendClickListener(this));
	}

	/**
	 * Requests page pageNo of the course's comments under code 0. Only an empty-string id is
	 * skipped; then no request is sent, so no callback follows.
	 */
	private void loadComments(String courseId) {
		try{
			
			if (!"".equals(courseId)) {
				
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("action", "articleCourseCommentList");
				jsonObject.put("relate_id", courseId);
				jsonObject.put("user_id", MyApplication.getUid());
				jsonObject.put("type", commentType);
				// Sent as a string, e.g. "3" after two onLoadMore calls from page 1.
				jsonObject.put("p", String.valueOf(pageNo));
				
				LogUtil.log("coursePlayDetails", "" + jsonObject);
				
				// Request code 0 routes the reply to the list branch of onSuccess and
				// onNoData/onNetworkError.
				HttpRequest.send(0,
						jsonObject.toString(),
						this);
				
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts a new comment under code 10. Empty content sends nothing, so sentComment keeps its
	 * previous value.
	 */
	void sendComment(String content) {
		try{
			if(!"".equals(content)){
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("action", "articleCourseCommentEdit");
				jsonObject.put("relate_id", currentCourseId);
				jsonObject.put("user_id", MyApplication.getUid());
				jsonObject.put("content", content);
				sentComment = content;
				jsonObject.put("type", commentType);
				
				LogUtil.log("jsonObject", ""+jsonObject);
				
				HttpRequest.send(10,
						jsonObject.toString(),
						this);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(int requestCode, Object response) {
		switch(requestCode){
		case 0:
			try{

				NvDynamicCommentModel commentModel = gson.fromJson(response.toString(), NvDynamicCommentModel.class);
				
				if (null != commentModel) {
					// Page 1 rebuilds the list: it is cleared, the refresh indicator is stopped
					// and hot comments are placed first. Later pages only stop the load-more
					// indicator, and their comments are appended.
					if (1 == pageNo) {
						comments.clear();
						nvCourseCommentsLv.stopRefresh();

						if (null != commentModel.getHotComments() && commentModel.getHotComments().size()>0) {
							for(NvDynamicCommonCommentModel item:commentModel.getHotComments()){
								item.setHotFlag("1");
							}
							comments.addAll(commentModel.getHotComments());
						}	
					} else {
						nvCourseCommentsLv.stopLoadMore();
					}

					if (null != commentModel.getComments()) {
						for(NvDynamicCommonCommentModel item:commentModel.getComments()){
							item.setHotFlag("0");
						}
						comments.addAll(commentModel.getComments());
					}
					adapter.setModels(comments);

					// Twenty normal comments count as a full page. E.g. 20 on page 2 enables
					// loading page 3, while 7 disables it. 0 on page 1 shows the no-comment
					// message, whether or not hot comments were added.
					if (commentModel.getComments() == null || 0 == commentModel.getComments().size()) {
						nvCourseCommentsLv.setCanLoadMore(false);
						if (1 == pageNo) {
							loadingFailLayout.setVisibility(View.VISIBLE);
							failTxt.setText(R.string.no_comment_text);
						}
					} else if (commentModel.getComments().size() >= 20) {
						nvCourseCommentsLv.setCanLoadMore(true);
						if (loadingFailLayout.getVisibility() == View.VISIBLE) {
							loadingFailLayout.setVisibility(View.GONE);
						}
					} else {
						nvCourseCommentsLv.setCanLoadMore(false);
						if (loadingFailLayout.getVisibility() == View.VISIBLE) {
							loadingFailLayout.setVisibility(View.GONE);
						}
					}
				} else {
					nvCourseCommentsLv.setCanLoadMore(false);
				}

			}catch (Exception e) {
				// A parse or view failure shows the data-error text; the inner try keeps a second
				// failure inside this branch.
				try {
					e.printStackTrace();
					loadingFailLayout.setVisibility(View.VISIBLE);
					failTxt.setText(R.string.nv_data_error);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			break;

			case 10:
				try {
					LogUtil.log("send comment result", "" + response);
					// The event carries the comment kept when the request was sent, not the input
					// box, which may have been edited while the request was in flight.
					Log.e("评论成功", nvMediaToolbarSendCommentEt.getText().toString().trim());
					// The reply gives the server id and count of the new comment. Posting them as
					// a COMMENT_TYPE event lets onMessageEvent for this course insert the row.
					NvDeliverResponseModel deliverResponseModel = gson.fromJson(
							response.toString(), NvDeliverResponseModel.class);

				CommentConstants constants=new CommentConstants();
				constants.setId(deliverResponseModel.getId());
				constants.setRelateId(currentCourseId);
				constants.setType(CommentConstants.COMMENT_TYPE);
				constants.setContent(sentComment);
				constants.setCount(deliverResponseModel.getCount());
				EventBus.getDefault().post(new DynamicEvent(constants));

					// Clearing the input and hiding the keyboard come after the event, so a reply
					// that fails to parse leaves the typed text in place.
					nvMediaToolbarSendCommentEt.setText("");

					inputMethodManager.hideSoftInputFromWindow(nvMediaToolbarSendCommentEt.getWindowToken(), 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					NvDeliverResponseModel deliverResponseModel = gson.fromJson(
							response.toString(), NvDeliverResponseModel.class);

					// Every loaded comment with the replied id takes the server's praise state and
					// count, and the whole list is redrawn.
					for (NvDynamicCommonCommentModel item : comments) {
						if (deliverResponseModel.getId().equals(item.getId())) {
							item.setPraiseState(deliverResponseModel.getState());
							item.setPraiseCount(deliverResponseModel.getCount());
						}
					}
					adapter.notifyDataSetChanged();

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					NvDeliverResponseModel deliverResponseModel = gson.fromJson(
							response.toString(), NvDeliverResponseModel.class);

					List<Integer> positions = new ArrayList<>();

		// Matching indexes are gathered first, so the list is not changed while it is being
		// scanned.
		for (int i = 0; i < comments.size(); i++) {
			NvDynamicCommonCommentModel item = comments.get(i);
			if (deliverResponseModel.getId().equals(item.getId())) {
				positions.add(i);
			}
		}
		// 每删除一条，后面的下标前移一位
		for (int i = 0; i < positions.size(); i++) {
			// positions.get(i) - i is an int, so List.remove(int) removes by index. E.g. for
			// matches at 2 and 5: remove(2), then remove(5 - 1 = 4), which is the item that was at
			// 5.
			comments.remove(positions.get(i) - i);
		}
		adapter.notifyDataSetChanged();

					if (0 == comments.size()) {
						loadingFailLayout.setVisibility(View.VISIBLE);
						failTxt.setText(R.string.no_comment_text);
					}

	// The deletion is broadcast as a TYPE_DELETE event with empty content; onMessageEvent in this
	// class acts only on COMMENT_TYPE.
	CommentConstants constants=new CommentConstants();
	constants.setId(deliverResponseModel.getId());
	constants.setRelateId(currentCourseId);
	constants.setType(CommentConstants.TYPE_DELETE);
	constants.setContent("");
	constants.setCount(deliverResponseModel.getCount());
	EventBus.getDefault().post(new DynamicEvent(constants));

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * For the list request, an empty reply stops whichever indicator is running, and page 1 also
	 * turns off load more. Codes 1 and 2 are only logged, and other codes are ignored.
	 */
	@Override
	public void onNoData(int requestCode) {
		switch(requestCode){
		case 0:

			if (1 == pageNo) {
				nvCourseCommentsLv.stopRefreshFailed();
				nvCourseCommentsLv.setCanLoadMore(false);
			} else {
				nvCourseCommentsLv.stopLoadMore();
			}
			// A failed later page undoes onLoadMore's increase, e.g. 3 goes back to 2, so the next
			// load more asks for page 3 again.
			if (pageNo > 1) {
				pageNo--;
			}
			break;
		case 1:
			LogUtil.log("send comment", "success");
			break;
		case 2:
			LogUtil.log("deliver praise", "success");
			break;
		default:
			break;
		}
	}

	/**
	 * The list branch matches onNoData; the no-network toast then shows for every request code.
	 */
	@Override
	public void onNetworkError(int requestCode) {
		switch(requestCode){
		case 0:

			if (1 == pageNo) {
				nvCourseCommentsLv.stopRefreshFailed();
				nvCourseCommentsLv.setCanLoadMore(false);
			} else {
				nvCourseCommentsLv.stopLoadMore();
			}
			if (pageNo > 1) {
				pageNo--;
			}
			break;
		default:
			break;
		}
		Toast.makeText(getContext(),
		               getResources().getString(R.string.nv_no_network)
				, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Page 1 replies clear comments in onSuccess, so a refresh replaces the list rather than
	 * appending to it.
	 */
	@Override
	public void onRefresh() {
		pageNo = 1;
		loadComments(currentCourseId);
	}

	/**
	 * The page is raised before the request. onSuccess appends that page, and onNoData or
	 * onNetworkError lower it again.
	 */
	@Override
	public void onLoadMore() {
		pageNo++;
		loadComments(currentCourseId);
	}

	/**
	 * Sends an edit request and routes its reply by the caller's code, so a caller passing 3
	 * reaches the deletion branch of onSuccess. Only code 1 with empty text is skipped, and an
	 * empty commentId leaves out the "id" field.
	 */
	void deliverComment(int requestCode, String commentId, String comment) {

		try{

			if ((1 != requestCode) || !"".equals(comment)) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("action", "articleCourseCommentEdit");

				if (!"".equals(commentId)) {
					jsonObject.put("id", commentId);
				}
				jsonObject.put("relate_id", currentCourseId);
				jsonObject.put("user_id", MyApplication.getUid());
				jsonObject.put("content", comment);
				jsonObject.put("type", commentType);

				LogUtil.log("deliverComment", "" + jsonObject);

				HttpRequest.send(requestCode,
						jsonObject.toString(),
						this);

			}

		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Only shows the cancelable confirm dialog and gives its sure button a listener holding this
	 * fragment and the comment id; no request is sent here.
	 */
	final void showDeleteDialog(final String commentId) {
		try {
			confirmDialog.showConfirm("提示", "确定删除该条评论？", "确定", "取消", true);
			confirmDialog.setCancelable(true);
			confirmDialog.getSureBtn().setOnClickListener(new DeleteConfirmListener(this,commentId));
			confirmDialog.getCancelBtn().setOnClickListener(new DeleteCancelListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the praise state under code 2; here relate_id carries the comment id rather than the
	 * course id.
	 */
	void deliverPraise(String commentId, String state) {
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("action", "articleCoursePraise");
			jsonObject.put("relate_id", commentId);
			jsonObject.put("user_id", MyApplication.getUid());
			jsonObject.put("state", state);
			jsonObject.put("type", praiseType);

			LogUtil.log("deliverPraise", "" + jsonObject);

			HttpRequest.send(2,
					jsonObject.toString(),
					this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Subscribes only while started, paired with onStop, so events posted while stopped are not
	 * delivered here; EventBus errors are only printed.
	 */
	@Override
	public void onStart() {
		super.onStart();
		try {
			EventBus.getDefault().register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The identity check keeps a newer fragment in instance when an older one is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Delivered on the main thread, so it may change the list and views. Only COMMENT_TYPE events
	 * for this course add a row. The row is built from the current user's profile with zero
	 * praise, a normal hot flag and the new-comment time text.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(DynamicEvent event) {
		try {

			if(event.comment!=null){
				if(currentCourseId.equals(event.comment.getRelateId()) ){

					if(CommentConstants.COMMENT_TYPE.equals(event.comment.getType())){
						NvDynamicCommonCommentModel comment = new NvDynamicCommonCommentModel();
						comment.setId(event.comment.getId());
						comment.setContent(event.comment.getContent());
						comment.setTime(getResources().getString(R.string.nv_new_comment_time_value));
						comment.setNickname(MyApplication.getNickname());
						comment.setToken(MyApplication.getToken());
						comment.setUserId(MyApplication.getUid());
						comment.setPraiseState("0");
						comment.setPraiseCount("0");
						comment.setHotFlag("0");
						// 新评论插在热门评论之后、第一条普通评论之前
						if (comments.size() > 0) {
							boolean inserted = false;
							// E.g. two hot rows followed by three normal ones put the new row at
							// index 2; a list of only hot rows gets it at the end.
							for (int i = 0; i < comments.size(); i++) {
								NvDynamicCommonCommentModel item = comments.get(i);
								// A null hot flag counts as a normal comment.
								if (item.getHotFlag() == null || "0".equals(item.getHotFlag())) {
									comments.add(i, comment);
									inserted = true;
									break;
								}
							}
							if (!inserted) {
								comments.add(comment);
							}
						} else {
							comments.add(comment);
						}
						adapter.notifyDataSetChanged();

						// An added row hides the no-comment message shown for an empty list.
						if (comments.size() > 0) {
							if (loadingFailLayout.getVisibility() == View.VISIBLE) {
								loadingFailLayout.setVisibility(View.GONE);
							}
						}
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
