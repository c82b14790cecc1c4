/*
 * Shows one course's comments as a paged list and lets the user post a comment, praise a comment
 * and confirm a deletion. Each action builds a JSON request with an "action" key and sends it
 * through HttpRequest with a request code. The code tells onSuccess, onNoData and onNetworkError
 * which branch handles the reply: 0 for the list, 2 for a praise and 4 for a new comment. A
 * successful post is broadcast as a DynamicEvent, and onMessageEvent takes it back in while the
 * activity sits between onStart and onStop. pageIndex is shared state that refresh, load-more and
 * failed loads keep in step.
 */
package com.lanlelia.nvchuang.yc_readmetting;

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
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.model.NvDeliverResponseModel;
import com.lanlelia.nvchuang.model.NvDynamicCommentModel;
import com.lanlelia.nvchuang.model.NvDynamicCommonCommentModel;
import com.lanlelia.nvchuang.nv_course.NvCourseCommentsAdapter;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.nvchuang.yc_minmba.JsonUtil;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ReadMettingAudioCommentsActivity extends BaseActivity implements XListView.IXListViewListener, ResponseListener {

    @BindView(R.id.failTxt)
    TextView failTxt;
    @BindView(R.id.loadingFailLayout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;
    @BindView(R.id.nvCourseCommentsLv)
    XListView nvCourseCommentsLv;
    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;
    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;
    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;

    /**
     * Read from the intent extra "CourseaId"; it is the relate_id for loading and posting, and
     * onMessageEvent drops any event whose relate id differs.
     */
    private String courseId;
    /**
     * Holds the text of the last comment sent, so the success branch can publish exactly that
     * text.
     */
    private String sentComment;
    /**
     * The same list is handed to the adapter; top comments (topFlag "1") come first and ordinary
     * ones ("0") follow, an order that onMessageEvent relies on when inserting.
     */
    private List<NvDynamicCommonCommentModel> comments;
    private NvCourseCommentsAdapter adapter;
    /**
     * One-based page number sent as "p"; onRefresh sets it to 1, onLoadMore raises it, and a
     * failed later page lowers it again.
     */
    private int pageIndex;
    private static String commentType = "1";
    private static String praiseType = "1";
    private TextView titleTv;
    private Button backBtn;
    private View toolbarView;
    /**
     * Static and public; deliverComment reads it as relate_id, while loadComments and sendComment
     * use courseId.
     */
    public static String relateId;
    /**
     * Passed to the adapter's constructor in initViews.
     */
    private Handler handler = new ResponseCallback(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.readmetting_audio_comments_view);
        ButterKnife.bind(this);
        //绑定xml视图到此类
        courseId = getIntent().getStringExtra("CourseaId");
        initViews();
        loadComments(courseId);
    }

    private void initViews(){
        titleTv = (TextView) findViewById(R.id.middle_tv);
        titleTv.setText("评论");

        backBtn = (Button) findViewById(R.id.left_btn);
        backBtn.setBackgroundResource(R.drawable.nv_back_selector);
        toolbarView = findViewById(R.id.nv_course_audio_detail_toolbar);
        backBtn.setOnClickListener(new CustomOnClickListener(this));

        // Starting at 1 makes the first response be handled as a refresh, which clears the list
        // and places top comments first.
        pageIndex = 1;
        nvCourseCommentsLv.setXListViewListener(this);

        comments = new ArrayList<>();
        adapter = new NvCourseCommentsAdapter(getApplicationContext(),handler);
        nvCourseCommentsLv.setAdapter(adapter);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        nvMediaToolbarCommentRl.setVisibility(View.GONE);
        nvMediaToolbarSendCommentEt.getText().toString().trim();
        nvMediaToolbarSendBtn.setOnClickListener(new SendButtonListener(this));
    }

    /**
     * The parameter hides the static relateId field; every caller here passes courseId.
     */
    private void loadComments(String relateId){
        try{
            if (!"".equals(relateId)){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action","articleCourseCommentList");
                jsonObject.put("relate_id",relateId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("type",commentType);
                jsonObject.put("p", String.valueOf(pageIndex));
                LogUtil.log("coursePlayDetails","" + jsonObject );
                // Request code 0 routes the reply to the list branches of onSuccess, onNoData and
                // onNetworkError.
                HttpRequest.send(0,jsonObject.toString(),this);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * 发表评论
     */
    void sendComment(String content){
        // Nothing is sent for empty content; a reply comes back under request code 4.
        try{
            if (!"".equals(content)){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action","articleCourseCommentEdit");
                jsonObject.put("relate_id",courseId);
                jsonObject.put("user_id",MyApplication.getUid());
                jsonObject.put("content",content);
                // Stored before sending, so the success branch publishes this text even if the
                // input box has changed since.
                sentComment = content;
                jsonObject.put("type",commentType);
                LogUtil.log("jsonObject","" + jsonObject);
                HttpRequest.send(4,jsonObject.toString(),this);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Dispatches on the request code used when sending; each branch catches its own exceptions, so
     * a bad reply does not stop the others.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case 0:
            {
                try{
                    NvDynamicCommentModel nvDynamicCommentModel = JsonUtil.fromJson(result.toString(),
                            NvDynamicCommentModel.class);
                    if (nvDynamicCommentModel != null){
                        // A first page replaces the whole list and ends the pull-to-refresh; a
                        // later page only ends the load-more footer and appends.
                        if (1==pageIndex){
                            comments.clear();
                            nvCourseCommentsLv.stopRefresh();
                            // Top comments are flagged "1" and added before the ordinary ones.
                            if (nvDynamicCommentModel.getTopComments() != null && nvDynamicCommentModel.getTopComments().size() > 0){
                                for (NvDynamicCommonCommentModel model:nvDynamicCommentModel.getTopComments()){
                                    model.setTopFlag("1");
                                }
                                comments.addAll(nvDynamicCommentModel.getTopComments());
                            }
                        }else{
                            nvCourseCommentsLv.stopLoadMore();
                        }
                        if (nvDynamicCommentModel.getComments() != null){
                            for (NvDynamicCommonCommentModel model:nvDynamicCommentModel.getComments()){
                                model.setTopFlag("0");
                            }
                            comments.addAll(nvDynamicCommentModel.getComments());
                        }
                        // The adapter gets the same list object again, holding the top comments
                        // plus every page loaded so far.
                        adapter.setModels(comments);
                        // The page size decides load-more: 0 comments disables it and, on page 1,
                        // shows the empty message; 20 or more enables it; 15, for example,
                        // disables it.
                        if (nvDynamicCommentModel.getComments() == null || nvDynamicCommentModel.getComments().size() == 0) {
                            nvCourseCommentsLv.setCanLoadMore(false);
                            if (pageIndex == 1) {
                                loadingFailLayout.setVisibility(View.VISIBLE);
                                failTxt.setText(R.string.no_comment_text);
                            }
                        }else if (nvDynamicCommentModel.getComments().size() >= 20){
                            nvCourseCommentsLv.setCanLoadMore(true);
                            if (loadingFailLayout.getVisibility() == View.VISIBLE) {
                                loadingFailLayout.setVisibility(View.GONE);
                            }
                        }else{
                            nvCourseCommentsLv.setCanLoadMore(false);
                            if (loadingFailLayout.getVisibility() == View.VISIBLE) {
                                loadingFailLayout.setVisibility(View.GONE);
                            }
                        }
                    }else{
                        // A reply that parses to null turns load-more off.
                        nvCourseCommentsLv.setCanLoadMore(false);
                    }
                }catch (Exception ex){
                    // A parse failure shows a short toast instead of the list.
                    try{
                        ex.printStackTrace();
                        Toast.makeText(getApplication(), "还没有人评论", Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }break;
            case 4:
            {
                try{
                    LogUtil.log("send comment result","" + result);
                    // The event carries the comment kept when the request was sent, not the input
                    // box, which may have been edited while the request was in flight.
                    Log.e("评论成功", nvMediaToolbarSendCommentEt.getText().toString().trim());
                    // The reply supplies the new comment's id; the relate id and content come from
                    // this activity's own fields.
                    NvDeliverResponseModel nvDeliverResponseModel = JsonUtil.fromJson(result.toString(),NvDeliverResponseModel.class);

                    //发送广播
                    CommentConstants commentConstants = new CommentConstants();
                    commentConstants.setId(nvDeliverResponseModel.getId());
                    commentConstants.setRelateId(courseId);
                    commentConstants.setType(CommentConstants.COMMENT_TYPE);
                    commentConstants.setContent(sentComment);
                    commentConstants.setUserId(nvDeliverResponseModel.getState());
                    // Listeners on DynamicEvent receive this, including this activity's own
                    // onMessageEvent, which inserts the comment into the list.
                    EventBus.getDefault().post(new DynamicEvent(commentConstants));
                    nvMediaToolbarSendCommentEt.setText("");
                    // The input box is cleared and the keyboard hidden only after a successful
                    // post.
                    inputMethodManager.hideSoftInputFromWindow(nvMediaToolbarSendCommentEt.getWindowToken(), 0);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }break;
            case 2:
            {
                try{
                    NvDeliverResponseModel deliverResponseModel = JsonUtil.fromJson(result.toString(), NvDeliverResponseModel.class);
                    // Every comment whose id matches the reply gets the new praise count and
                    // state; if the reply's id is null, the call throws and is caught, and the
                    // list is not redrawn.
                    for (NvDynamicCommonCommentModel model : comments) {
                        if (deliverResponseModel.getId().equals(model.getId())) {
                            model.setPraiseCount(deliverResponseModel.getCount());
                            model.setPraiseState(deliverResponseModel.getState());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }break;
            default:break;
        }
    }

    /**
     * Handles a reply that carried no data.
     */
    @Override
    public void onNoData(int requestCode) {
        switch (requestCode) {
            case 0:
                if (1 == pageIndex) {
                    nvCourseCommentsLv.stopRefreshFailed();
                    nvCourseCommentsLv.setCanLoadMore(false);
                } else {
                    nvCourseCommentsLv.stopLoadMore();
                }
                // Undoing the increment from onLoadMore makes the next load-more ask for the same
                // page again; for example, a failure on page 3 sets it back to 2, and the next
                // load-more requests 3.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
            case 1:
                LogUtil.log("send comment","success");
                break;
            case 2:
                LogUtil.log("deliver praise","success");
                break;
            default:
                break;
        }
    }

    /**
     * Only a list request changes paging state, but the no-network toast appears for every request
     * code.
     */
    @Override
    public void onNetworkError(int requestCode) {
        switch (requestCode) {
            case 0:
                if (1 == pageIndex) {
                    nvCourseCommentsLv.stopRefreshFailed();
                    nvCourseCommentsLv.setCanLoadMore(false);
                } else {
                    nvCourseCommentsLv.stopLoadMore();
                }
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
            default:
                break;
        }
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.nv_no_network), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page, so the reply rebuilds the list from scratch.
        pageIndex = 1;
        loadComments(courseId);

    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onNoData and onNetworkError lower it again when the page
        // fails.
        pageIndex++;
        loadComments(courseId);

    }

    /**
     * 发表评论
     */
    final void deliverComment(int requestCode,String commentId,String commentStr){
        try{
            // Empty text blocks only request code 1; any other code is sent even with empty
            // content. An empty commentId leaves out "id".
            if (1 != requestCode ||
                    !"".equals(commentStr)){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action","articleCourseCommentEdit");
                if (!"".equals(commentId)) {
                    jsonObject.put("id", commentId);
                }
                jsonObject.put("relate_id",relateId);
                jsonObject.put("user_id",MyApplication.getUid());
                jsonObject.put("content",commentStr);
                jsonObject.put("type",commentType);
                LogUtil.log("deliverComment","" + jsonObject);
                HttpRequest.send(requestCode,jsonObject.toString(),this);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows a cancelable dialog whose confirm button receives the id of the comment to delete.
     */
    final void confirmDelete(String commentDeleteId){
        try{
            confirmDialog.showConfirm("提示", "确定删除该条评论？", "确定", "取消", true);
            confirmDialog.setCancelable(true);
            confirmDialog.getSureBtn().setOnClickListener(new DeleteConfirmListener(this,commentDeleteId));
            confirmDialog.getCancelBtn().setOnClickListener(new DeleteCancelListener(this));
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * 点赞
     */
    void deliverPraise(String commentId,String status){
        // relate_id carries the comment id and "state" the requested praise state; the reply is
        // handled in onSuccess case 2.
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action","articleCoursePraise");
            jsonObject.put("relate_id",commentId);
            jsonObject.put("user_id",MyApplication.getUid());
            jsonObject.put("state",status);
            jsonObject.put("type",praiseType);
            LogUtil.log("deliverPraise","" + jsonObject);
            HttpRequest.send(2,jsonObject.toString(),this);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        // The event subscription lasts only while the activity is started; a registration error is
        // caught and only logged.
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            EventBus.getDefault().unregister(this);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so the list and the adapter can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        try {
            // Accepts only comments for this course with CommentConstants.COMMENT_TYPE. A null courseId
            // throws and is caught.
            if (event.comment != null && courseId.equals(event.comment.getRelateId()) && CommentConstants.COMMENT_TYPE.equals(event.comment.getType())) {
                NvDynamicCommonCommentModel model = new NvDynamicCommonCommentModel();
                model.setId(event.comment.getId());
                model.setContent(event.comment.getContent());
                model.setTime(getResources().getString(R.string.nv_new_comment_time_value));
                model.setUserName(MyApplication.getNickname());
                model.setHeadImageUrl(MyApplication.getAvatarUrl());
                model.setUserId(MyApplication.getUid());
                model.setPraiseCount("0");
                model.setPraiseState("0");
                model.setTopFlag("0");
                if (comments.size() > 0) {
                    // insert the new comment after the top comments
                    for (int i = 0; i <= comments.size(); i++) {
                        if (i == comments.size() || comments.get(i).getTopFlag() == null || "0".equals(comments.get(i).getTopFlag())) {
                            comments.add(i, model);
                            break;
                        }
                    }
                } else {
                    comments.add(model);
                }
                adapter.notifyDataSetChanged();
                // Hides the empty-state message once a comment exists.
                if (comments.size() > 0 && loadingFailLayout.getVisibility() == View.VISIBLE) {
                    loadingFailLayout.setVisibility(View.GONE);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
