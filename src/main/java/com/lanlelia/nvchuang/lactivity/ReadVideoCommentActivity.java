/*
 * Shows the paged comment list for one course and lets the user post, praise and delete comments.
 * onCreate reads the course id, initViews wires the list and adapter, and loadComments sends the
 * first page request. HttpRequest reports back through onSuccess, onNoData or onNetworkError,
 * keyed by the request code: 0 for the list, 10 for posting, 2 for praise and 3 for delete. Those
 * callbacks edit the shared comments list and the page counter, then refresh the adapter. Posts
 * and deletes are also broadcast as DynamicEvent through EventBus, which this activity listens to
 * between onStart and onStop.
 */
package com.lanlelia.nvchuang.lactivity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.NvDeliverResponseModel;
import com.lanlelia.nvchuang.model.NvDynamicCommentModel;
import com.lanlelia.nvchuang.model.NvDynamicCommonCommentModel;
import com.lanlelia.nvchuang.nv_course.NvCourseCommentsAdapter;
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
 * Acts as the list's pull-to-refresh and load-more listener and as the response listener for every
 * request it sends.
 */
public class ReadVideoCommentActivity extends BaseActivity2 implements IXListViewListener, ResponseListener {

    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;
    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;
    @BindView(R.id.nv_course_comments_lv)
    XListView nvCourseCommentsLv;
    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;
    /**
     * Page currently requested, starting at 1; load-more raises it and a failed load lowers it
     * again.
     */
    private int page;
    /**
     * Static, so one value is shared by every instance of this activity, and the last one created
     * sets it.
     */
    public static String courseId;
    /**
     * Rows shown by the adapter: pinned comments (top flag "1") first on page 1, then regular ones
     * (flag "0").
     */
    private List<NvDynamicCommonCommentModel> comments;
    private NvCourseCommentsAdapter adapter;
    private Handler handler = new CommentHandler(this);
    private static String commentType = "1";
    private InputMethodManager imm;
    /**
     * Text of the last comment sent, kept so the success handler reports what was actually sent
     * rather than what the input field holds by then.
     */
    private String sentComment;
    @BindView(R.id.loadingFailText)
    TextView failTxt;
    @BindView(R.id.failLayout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.reload)
    TextView reloadTxt;
    private static String praiseType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_video_comment);
        ButterKnife.bind(this);
        // If the "cousrid" extra is missing this is null, which loadComments still sends and
        // onMessageEvent then fails on inside its catch.
        courseId = getIntent().getStringExtra("cousrid");

        initViews();
        loadComments(courseId);
    }

    /**
     * Requests the given page of comments under request code 0, so the reply reaches the list
     * branch of onSuccess.
     */
    private void loadComments(String cid) {
        try {
            // Only an empty id is skipped; a null id passes this check.
            if (!"".equals(cid)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "articleCourseCommentList");
                jsonObject.put("relate_id", cid);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("type", commentType);
                // The page number is sent as a string, e.g. page 2 becomes "2".
                jsonObject.put("p", page + "");
                LogUtil.debug("coursePlayDetails", "" + jsonObject);

                HttpRequest.send(0, jsonObject.toString(), this);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run before loadComments, because it sets page to 1 and creates the list and adapter
     * that the reply fills.
     */
    private void initViews() {
        page = 1;
        nvCourseCommentsLv.setXListViewListener(this);
        comments = new ArrayList<NvDynamicCommonCommentModel>();
        adapter = new NvCourseCommentsAdapter(this, handler);
        nvCourseCommentsLv.setAdapter(adapter);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The comment input bar is hidden, so comments are only read here unless other code shows
        // the bar again.
        nvMediaToolbarCommentRl.setVisibility(View.GONE);

        String content = nvMediaToolbarSendCommentEt.getText().toString().trim();
        nvMediaToolbarSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editComment(nvMediaToolbarSendCommentEt.getText().toString().trim());
            }
        });
    }

    /**
     * Posts a new comment under request code 10; blank input after trimming sends nothing.
     */
    private void editComment(String comment) {
        try {
            if (!"".equals(comment)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "articleCourseCommentEdit");
                jsonObject.put("relate_id", courseId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("content", comment);
                // Stored before the send so the code-10 success branch can build the event from
                // it.
                sentComment = comment;
                jsonObject.put("type", commentType);
                LogUtil.debug("jsonObject", "" + jsonObject);
                HttpRequest.send(10, jsonObject.toString(), this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a reply according to the request code it was sent with; codes without a branch are
     * ignored.
     */
    @Override
    public void onSuccess(int what, Object obj) {
        switch (what) {
            case 0: // 评论列表
                try {
                    NvDynamicCommentModel model = JsonParser.parse(obj.toString(), NvDynamicCommentModel.class);
                    if (model != null) {
                        // Page 1 replaces the whole list: old rows are cleared and pinned comments
                        // go first, so a refresh never stacks duplicates.
                        if (1 == page) {
                            comments.clear();
                            nvCourseCommentsLv.resetLoadMore();
                            if (model.getTopComments() != null && model.getTopComments().size() > 0) {
                                for (NvDynamicCommonCommentModel nvDynamicCommonCommentModel : model.getTopComments()) {
                                    nvDynamicCommonCommentModel.setTopFlag("1");
                                }
                                comments.addAll(model.getTopComments());
                            }

                        } else {
                            nvCourseCommentsLv.stopLoadMore();
                        }

                        // Regular comments are appended after the pinned ones, or after earlier
                        // pages when loading more.
                        if (model.getComments() != null) {
                            for (NvDynamicCommonCommentModel nvDynamicCommonCommentModel : model.getComments()) {
                                nvDynamicCommonCommentModel.setTopFlag("0");
                            }
                            comments.addAll(model.getComments());
                        }

                        adapter.setModels(comments);
                        // Load-more stays on only when a page returns at least 20 comments: 20
                        // keeps it on, 13 or 0 turns it off, and an empty page 1 shows the
                        // no-comment message.
                        if (model.getComments() == null || model.getComments().size() == 0) {
                            nvCourseCommentsLv.setCanLoadMore(false);
                            if (page == 1) {
                                loadingFailLayout.setVisibility(View.VISIBLE);
                                failTxt.setText(R.string.no_comment_text);
                            }

                        } else if (model.getComments().size() >= 20) {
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
                        // A reply that parses to null ends paging without changing the visible
                        // list.
                        nvCourseCommentsLv.setCanLoadMore(false);
                    }

                } catch (Exception e) {
                    // Any failure in parsing or updating the list shows the data-error message;
                    // the inner catch keeps a failure there from escaping too.
                    try {
                        e.printStackTrace();
                        loadingFailLayout.setVisibility(View.VISIBLE);
                        failTxt.setText(R.string.nv_data_error);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            // The event carries the comment kept when the request was sent. The posted event also
            // reaches this activity's onMessageEvent, which inserts the new comment into the list.
            case 10: // 发表评论
                // Clears the input and hides the keyboard only after the event is posted; a parse
                // failure skips both, so the text stays in the field.
                try {
                    LogUtil.debug("send comment result", "" + obj);
                    Log.e("评论成功", nvMediaToolbarSendCommentEt.getText().toString().trim());
                    NvDeliverResponseModel responseModel = JsonParser.parse(obj.toString(), NvDeliverResponseModel.class);
                    CommentConstants commentConstants = new CommentConstants();
                    commentConstants.setId(responseModel.getId());
                    commentConstants.setRelateId(courseId);
                    commentConstants.setType(CommentConstants.COMMENT_TYPE);
                    commentConstants.setContent(sentComment);
                    commentConstants.setCount(responseModel.getCount());
                    EventBus.getDefault().post(new DynamicEvent(commentConstants));
                    nvMediaToolbarSendCommentEt.setText("");
                    imm.hideSoftInputFromWindow(
                            nvMediaToolbarSendCommentEt.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Updates praise state and count on every row whose id matches the reply, so duplicate
            // rows stay in step.
            case 2: // 点赞
                try {
                    NvDeliverResponseModel model = JsonParser.parse(obj.toString(), NvDeliverResponseModel.class);
                    for (NvDynamicCommonCommentModel model1 : comments) {
                        if (model.getId().equals(model1.getId())) {
                            model1.setPraiseState(model.getState());
                            model1.setPraiseCount(model.getCount());
                        }
                    }
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Removes every row with the deleted id, shows the empty message if none remain, then
            // broadcasts the delete.
            case 3: // 删除评论
                try {
                    NvDeliverResponseModel model = JsonParser.parse(obj.toString(), NvDeliverResponseModel.class);
                    // Indices are collected first and removed afterwards so the scan does not skip
                    // rows while the list shrinks.
                    List<Integer> toDeletes = new ArrayList<Integer>();
                    for (int j = 0; j < comments.size(); j++) {
                        if (model.getId().equals(comments.get(j).getId())) {
                            toDeletes.add(j);
                        }
                    }

                    for (int k = 0; k < toDeletes.size(); k++) {
                        // Each earlier removal shifts later rows down by one, so k is subtracted:
                        // for indices 1 and 4, index 1 is removed, then 3. The Integer is unboxed
                        // by the subtraction, so the index overload of remove is called, not
                        // remove(Object).
                        comments.remove(toDeletes.get(k) - k);
                    }

                    adapter.notifyDataSetChanged();

                    if (comments.size() == 0) {
                        loadingFailLayout.setVisibility(View.VISIBLE);
                        failTxt.setText(R.string.no_comment_text);
                    }

                    CommentConstants commentConstants = new CommentConstants();
                    commentConstants.setId(model.getId());
                    commentConstants.setRelateId(courseId);
                    // The delete type does not match COMMENT_TYPE, so onMessageEvent here ignores
                    // this event.
                    commentConstants.setType(CommentConstants.TYPE_DELETE);
                    commentConstants.setContent("");
                    commentConstants.setCount(model.getCount());
                    EventBus.getDefault().post(new DynamicEvent(commentConstants));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * For the list request, an empty reply stops the refresh or load-more spinner. A page above 1
     * is rolled back so the next load-more asks for it again.
     */
    @Override
    public void onNoData(int what) {
        switch (what) {
            case 0:

                if (1 == page) {
                    nvCourseCommentsLv.stopRefresh();
                    nvCourseCommentsLv.setCanLoadMore(false);
                } else {
                    nvCourseCommentsLv.stopLoadMore();
                }
                // Example: loading page 3 finds nothing, page returns to 2, and the next
                // onLoadMore asks for 3 again.
                if (page > 1){
                    page--;
                }
                break;

            case 1:
                LogUtil.debug("send comment", "success");
                break;

            case 2:
                LogUtil.debug("deliver praise", "success");
                break;

            default:
                break;
        }
    }

    /**
     * The list request gets the same rollback as an empty reply; the no-network toast is shown for
     * every request code.
     */
    @Override
    public void onNetworkError(int what) {

        switch (what) {
            case 0:
                if (1 == page) {
                    nvCourseCommentsLv.stopRefresh();
                    nvCourseCommentsLv.setCanLoadMore(false);
                } else {
                    nvCourseCommentsLv.stopLoadMore();
                }
                if (page > 1){
                    page--;
                }
                break;

        }
        Toast.makeText(ReadVideoCommentActivity.this,
                getResources().getString(R.string.nv_no_network), Toast.LENGTH_SHORT)
                .show();

    }

    /**
     * Resetting to page 1 makes the reply clear the list and reload pinned comments.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadComments(courseId);

    }

    @Override
    public void onLoadMore() {
        page++;
        loadComments(courseId);
    }

    /**
     * Sends an edit request under the given code. For code 1 an empty comment is refused; any
     * other code is sent even with empty content, as delete does with code 3.
     */
    private void deliverComment(int what, String cid, String comment) {
        try {
            if (1 != what || !"".equals(comment)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "articleCourseCommentEdit");
                // With an id the request targets an existing comment; without one it carries no id
                // at all.
                if (!"".equals(cid)) {
                    jsonObject.put("id", cid);
                }
                jsonObject.put("relate_id", courseId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("content", comment);
                jsonObject.put("type", commentType);
                LogUtil.debug("deliverComment", "" + jsonObject);

                HttpRequest.send(what, jsonObject.toString(), this);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the shared confirm dialog; its button listeners are replaced on every call, so only
     * the latest comment id is deleted.
     */
    final void showDeleteDialog(final String commentId) {
        try {
            confirmDialog.showConfirm("提示", "确定删除该条评论？", "确定", "取消",
                    true);
            confirmDialog.setCancelable(true);
            confirmDialog.getSureBtn().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    confirmDialog.dismiss();

                    deliverComment(3, commentId, "");

                }
            });

            confirmDialog.getCancelBtn().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends praise under request code 2 with the given state; the reply updates matching rows in
     * onSuccess.
     */
    void deliverPraise(String relateId, String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCoursePraise");
            jsonObject.put("relate_id", relateId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", praiseType);
            LogUtil.debug("deliverPraise", "" + jsonObject);

            HttpRequest.send(2, jsonObject.toString(), this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Register and unregister are paired with onStart and onStop, so events posted while the
     * screen is stopped are not delivered. EventBus throws if the object is already registered,
     * and the catch contains that.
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
     * Runs on the main thread, because it changes the list and adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        try {
            // Only new-comment events for the course shown here are used, whichever screen posted
            // them.
            if (event.comment != null && courseId.equals(event.comment.getRelateId())
                    && CommentConstants.COMMENT_TYPE.equals(event.comment.getType())) {

                // The new row is built locally from the event and the current user, with zero
                // praise and a fixed time label, so the list is not reloaded.
                NvDynamicCommonCommentModel model = new NvDynamicCommonCommentModel();
                model.setId(event.comment.getId());
                model.setContent(event.comment.getContent());
                model.setTime(getResources().getString(
                        R.string.nv_new_comment_time_value));
                model.setNickname(MyApplication.getNickname());
                model.setUserToken(MyApplication.getToken());
                model.setUserId(MyApplication.getUid());
                model.setPraiseState("0");
                model.setPraiseCount("0");
                model.setTopFlag("0");
                if (comments.size() > 0) {

                    // 新评论插在置顶评论之后
                    boolean inserted = false;
                    // Inserts before the first regular row, right after the pinned block: for
                    // [top, top, regular] it goes at index 2. If every row is pinned it is
                    // appended.
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).getTopFlag() == null
                                || "0".equals(comments.get(i).getTopFlag())) {

                            comments.add(i, model);
                            inserted = true;
                            break;
                        }
                    }
                    if (!inserted) {
                        comments.add(model);
                    }

                } else {
                    comments.add(model);
                }

                adapter.notifyDataSetChanged();
                // Hides the empty or failure message once the list has a row again.
                if (comments.size() > 0) {
                    if (loadingFailLayout.getVisibility() == View.VISIBLE) {
                        loadingFailLayout.setVisibility(View.GONE);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
