/*
 * Shows the comments on one course in two lists, hot and ordinary, and lets the user post, delete
 * and like them. Every request builds a parameter map, turns it into JSON, wraps it with
 * MyUtils.getParamStr and posts it as the para field. Replies are unwrapped with
 * MyUtils.getResultStr and switched on the result code: 0 takes the success path, 6 hands the
 * message to AppSetting.SingleLogin, and any other code shows the message. After a successful
 * post, delete or like, getData reloads both lists into the same list objects the adapters hold.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.CommonCommentAdapter;
import com.lanlelia.yingchuang.adapter.HotCommentAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.CommentBean;
import com.lanlelia.yingchuang.bean.praiseBean;
import com.lanlelia.yingchuang.bean.sendCommentBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;


public class ReadVideoCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound from the layout by the generated view binding; recyclerView1 shows hot comments and
     * recyclerView2 ordinary ones.
     */
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    TextView noComment;
    TextView title1;
    TextView title2;
    SwipeRefreshLayout swipeRefreshLayout;
    EditText comment_et;
    Button sendComment;
    /**
     * Backing lists handed to the adapters. They are only cleared and refilled, never replaced, so
     * the adapters keep seeing the current data.
     */
    List<CommentBean.DataBean.HotBean> hotBeanList = new ArrayList<>();
    List<CommentBean.DataBean.CommonBean> commonBeanList = new ArrayList<>();
    HotCommentAdapter adapter1;
    CommonCommentAdapter adapter2;
    /**
     * Id of the course whose comments are shown, sent as relate_id in list, post and delete
     * requests.
     */
    String courseId;

    @Override
    protected void init() {
        // Must be read before getData, whose request sends courseId.
        courseId = getIntent().getStringExtra("cousrid");
        setListener();
        initRefresh();
        // Adapters are created before the first load so the response callback has lists and
        // adapters to update.
        initAdapter();
        getData();
    }

    private void setListener() {
        sendComment.setOnClickListener(this);
    }

    private void initRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.nv_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Shows the spinner for the first load started in init; getData's success, error and non-6
        // failure paths turn it off.
        swipeRefreshLayout.setRefreshing(true);
    }

    private void initAdapter() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new HotCommentAdapter(this, hotBeanList,
                listener1);
        // Nested scrolling is turned off for both lists, leaving scrolling to the parent layout.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setAdapter(adapter1);

        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new CommonCommentAdapter(this, commonBeanList,
                listener2);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setAdapter(adapter2);
        adapter1.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CommentBean.DataBean.HotBean hotBean = hotBeanList.get(position);
                // Only the author may delete: the comment's user id, made a string by
                // concatenation, must equal the logged-in user id from AppSetting.
                if ((hotBean.getUser_id() + "").equals(AppSetting.getUserId())) {
                    showdeleleAlert(hotBean.getId() + "");

                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        adapter2.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CommentBean.DataBean.CommonBean commonBean = commonBeanList.get(position);
                if ((commonBean.getUser_id() + "").equals(AppSetting.getUserId())) {
                    showdeleleAlert(commonBean.getId() + "");
                }
                return false;
            }
        });

    }

    /**
     * Asks for confirmation before deleting. Back and outside touches can't dismiss the dialog, so
     * one of its two buttons must be pressed: doLeft deletes the comment with the given id,
     * doRight just closes.
     */
    private void showdeleleAlert(final String id) {
        final UIAlertView dialog = new UIAlertView(this,
                "提示", "确定删除该条评论？", "确定", "取消");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
                deleteComment(id);

            }

            @Override
            public void doRight() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Deletes by sending the same edit action used for posting, with empty content plus the
     * comment id. On result 0 it reloads the lists and leaves getData to stop the spinner.
     */
    private void deleteComment(String id) {
        swipeRefreshLayout.setRefreshing(true);
        HashMap<String, String> parammap = new HashMap<>();
        parammap.put("action", "articleCourseCommentEdit");
        parammap.put("relate_id", courseId);
        parammap.put("user_id", AppSetting.getUserId());
        parammap.put("type", "1");
        parammap.put("content", "");
        parammap.put("id", id);
        parammap.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        JSONObject jsonObject = new JSONObject(parammap);
        String str = jsonObject.toString();
        OkGo.post("http://comments.example")
                .params("para", MyUtils.getParamStr(str))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String result = null;
                        String msg = null;
                        try {
                            // A parse failure or a missing key leaves result or msg null; a null
                            // result falls to the final else branch.
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            result = jsonObject.getString("result");
                            msg = jsonObject.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("0".equals(result)) {
                            getData();
                        } else if ("6".equals(result)) {
                            swipeRefreshLayout.setRefreshing(false);
                            // Code 6 passes the server message and this activity to
                            // AppSetting.SingleLogin.
                            AppSetting.getInstance().SingleLogin(ReadVideoCommentActivity.this, msg);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            ToastUtil.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Loads both comment lists for courseId and the current user, then chooses which list, heading
     * and empty text are visible.
     */
    private void getData() {
        HashMap<String, String> parammap = new HashMap<>();
        parammap.put("action", "articleCourseCommentList");
        parammap.put("relate_id", courseId);
        parammap.put("user_id", AppSetting.getUserId());
        parammap.put("type", "1");
        parammap.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        JSONObject jsonObject = new JSONObject(parammap);
        String str = jsonObject.toString();
        OkGo.post("http://comments.example")
                .params("para", MyUtils.getParamStr(str))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String result = null;
                        String msg = null;
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            result = jsonObject.getString("result");
                            msg = jsonObject.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("0".equals(result)) {
                            // The reply is parsed a second time, now into CommentBean, only after
                            // the result code is 0.
                            CommentBean commentBean = JSON.parseObject(MyUtils.getResultStr(s), CommentBean.class);
                            // Clearing both lists before adding keeps a reload from appending to
                            // the previous data, and the lists stay the same objects the adapters
                            // hold.
                            hotBeanList.clear();
                            commonBeanList.clear();
                            hotBeanList.addAll(commentBean.getData().getHot());
                            commonBeanList.addAll(commentBean.getData().getCommon());
                            // With no hot comments the hot list and its heading are hidden; the
                            // adapter is notified only when the list is shown.
                            if (hotBeanList.size() > 0) {
                                recyclerView1.setVisibility(View.VISIBLE);
                                title1.setVisibility(View.VISIBLE);
                                adapter1.notifyDataSetChanged();
                            } else {
                                recyclerView1.setVisibility(View.GONE);
                                title1.setVisibility(View.GONE);
                            }
                            // The ordinary list decides the empty text. For example, 0 hot and 3
                            // ordinary comments show only the ordinary list and its heading, while
                            // 0 and 0 show only the no-comment text.
                            if (commonBeanList.size() > 0) {
                                title2.setVisibility(View.VISIBLE);
                                recyclerView2.setVisibility(View.VISIBLE);
                                noComment.setVisibility(View.GONE);
                                adapter2.notifyDataSetChanged();
                            }else if(commonBeanList.size()==0||commonBeanList==null){
                                noComment.setVisibility(View.VISIBLE);
                                recyclerView2.setVisibility(View.GONE);
                                title2.setVisibility(View.GONE);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        } else if ("6".equals(result)) {
                            AppSetting.getInstance().SingleLogin(ReadVideoCommentActivity.this, msg);
                        } else {
                            // Any other code, including a null result after a parse failure, shows
                            // the message and stops the spinner.
                            Toast.makeText(ReadVideoCommentActivity.this, msg, Toast.LENGTH_SHORT).show();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_read_video_comment2;
    }

    @Override
    public void onClick(View v) {
        // Only the send button has this activity as its listener (set in setListener), so other
        // ids are ignored.
        switch (v.getId()) {
            case R.id.nv_media_toolbar_send_btn:
                sendComments();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the text in the input as a new comment for courseId.
     */
    private void sendComments() {
        String s = comment_et.getText().toString();
        // Only zero-length text is rejected, with a toast and no request; a string of spaces is
        // still sent.
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showShortToast("评论不能为空哦");
            return;
        }
        HashMap<String, String> parammap = new HashMap<>();
        parammap.put("action", "articleCourseCommentEdit");
        parammap.put("relate_id", courseId);
        parammap.put("user_id", AppSetting.getUserId());
        parammap.put("type", "1");
        parammap.put("content", s);
        parammap.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        JSONObject jsonObject = new JSONObject(parammap);
        String str = jsonObject.toString();
        OkGo.post("http://comments.example")
                .params("para", MyUtils.getParamStr(str))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String result = null;
                        String msg = null;
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            result = jsonObject.getString("result");
                            msg = jsonObject.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("0".equals(result)) {
                            sendCommentBean sendCommentBean = JSON.parseObject(MyUtils.getResultStr(s), sendCommentBean.class);
                            //评论发送成功后隐藏软键盘，并显示评论更新后的条数
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            // Spinner is turned on here because getData doesn't set it itself;
                            // getData's callback turns it off.
                            swipeRefreshLayout.setRefreshing(true);
                            getData();
                            // The input is cleared on success and on any failure other than code
                            // 6, where the text is kept.
                            comment_et.setText("");
                            ToastUtil.showShortToast(msg);
                        } else if ("6".equals(result)) {
                            AppSetting.getInstance().SingleLogin(ReadVideoCommentActivity.this, msg);
                        } else {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            comment_et.setText("");
                            ToastUtil.showShortToast(msg);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * Click handler given to the hot comment adapter. Only clicks on the praise view act, and that
     * view's tag must hold the row's HotBean.
     */
    View.OnClickListener listener1 = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.id_praise_ll) {
                CommentBean.DataBean.HotBean hotBean = (CommentBean.DataBean.HotBean) view.getTag();
                String isPraise = "" + hotBean.getIs_praise();
                String articleId = "" + hotBean.getId();

                // The current flag is sent as the state: 1 (already liked) asks to remove the
                // like, 0 asks to add one, and any other value sends nothing.
                if ("1".equals(isPraise)) {//点过赞了,取消点赞
                    deliverPraise(articleId, "1");
                } else if ("0".equals(isPraise)) {//没点过赞，点赞
                    deliverPraise(articleId, "0");
                }
            }
        }
    };

    /**
     * Same as listener1 for ordinary comments, whose praise view tag holds a CommonBean.
     */
    View.OnClickListener listener2 = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.id_praise_ll) {
                CommentBean.DataBean.CommonBean commonBean = (CommentBean.DataBean.CommonBean) view.getTag();
                String isPraise = "" + commonBean.getIs_praise();
                String articleId = "" + commonBean.getId();

                if ("1".equals(isPraise)) {//点过赞了,取消点赞
                    deliverPraise(articleId, "1");
                } else if ("0".equals(isPraise)) {//没点过赞，点赞
                    deliverPraise(articleId, "0");
                }
            }
        }
    };

    /**
     * Sends a like or unlike for one comment id under the base class loading indicator rather than
     * the swipe spinner. On result 0 the lists are reloaded, so the rows show the server's state.
     */
    private void deliverPraise(String articleId, String state) {
        showLoading();
        HashMap<String, String> parammap = new HashMap<>();
        parammap.put("action", "articleCoursePraise");
        parammap.put("relate_id", articleId);
        parammap.put("user_id", AppSetting.getUserId());
        parammap.put("state", state);
        parammap.put("type", "1");
        parammap.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        JSONObject jsonObject = new JSONObject(parammap);
        String str = jsonObject.toString();
        OkGo.post("http://comments.example")
                .params("para", MyUtils.getParamStr(str))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            String result = jsonObject.getString("result");
                            String msg = "";
                            // The message is taken from msg if present, else from message, else
                            // left empty.
                            if (jsonObject.has("msg")) {
                                msg = jsonObject.getString("msg");
                            } else if (jsonObject.has("message")) {
                                msg = jsonObject.getString("message");
                            }
                            if ("0".equals(result)) {
                                praiseBean sendCommentBean = JSON.parseObject(MyUtils.getResultStr(s), praiseBean.class);
                                getData();
                            } else if ("6".equals(result)) {
                                AppSetting.getInstance().SingleLogin(ReadVideoCommentActivity.this, msg);
                            } else {
                                ToastUtil.showShortToast(msg);
                            }
                            // Reached after all three result branches once the reply has parsed.
                            dismissLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

}
