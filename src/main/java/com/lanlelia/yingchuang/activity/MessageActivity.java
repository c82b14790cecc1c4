/*
 * Shows the signed-in user's messages in a pull-to-refresh list, with options to mark all messages
 * read, mark one read, delete one, and open the screen each message points to. Every server call
 * posts a JSON map, wrapped by MyUtils.getParamStr, as the single "para" field, and reads the
 * reply through MyUtils.getResultStr. The message calls use action "YcMsg" with a type code: "1"
 * in initData, "2" in setReadData, "3" in setAllReadData and "4" in deleteData. Mark-all-read and
 * delete call initData after they succeed, and it refills the shared list in place. Leaving by the
 * back key or the title's left button sends a "messageRefresh" broadcast.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.MessageAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
import com.lanlelia.yingchuang.bean.MessageBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.BaseTitle;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so the pull gesture reaches onRefresh below.
 */
public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.id_allread_rl)
    RelativeLayout allread_rl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built in initAdapter from the same list instance, so refilling that list and calling
     * notifyDataSetChanged is enough to update the screen.
     */
    MessageAdapter messageAdapter;
    /**
     * Message count from the last list reply; only its sign is used, to decide whether the
     * mark-all-read bar is shown.
     */
    private int count;
    /**
     * Backing list shared with the adapter; it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing current data.
     */
    List<MessageBean.MsgBean>list = new ArrayList<>();


    @BindView(R.id.id_emptyview)
    LinearLayout emptyview_ll;


    /**
     * Sends the same "messageRefresh" broadcast as the title's left button, so either way out of
     * the screen notifies receivers.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendBroadcast(new Intent("messageRefresh"));
        finish();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void init() {


        swipeRefreshLayout.setColorSchemeResources(R.color.appRed);
        swipeRefreshLayout.setOnRefreshListener(this);

        BaseTitle baseTitle = (BaseTitle) findViewById(R.id.basetitle);
        baseTitle.setLeftOnClickListener(new BaseTitle.LeftOnClick() {
            @Override
            public void click() {

                sendBroadcast(new Intent("messageRefresh"));
                finish();
            }
        });

        // Must run before initData so messageAdapter is non-null by the time the list reply calls
        // notifyDataSetChanged.
        initAdapter();
        allread_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isAllRead();
            }
        });

        // First load shows the refresh spinner while the request is pending.
        initData(true);
    }

    private void initAdapter(){
        // Both listeners read the message from v.getTag(), so the adapter is expected to tag each
        // item view with its MessageBean.MsgBean.
        messageAdapter = new MessageAdapter(list,longClickListener,clickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        recyclerView.setAdapter(messageAdapter);
    }


    /**
     * Asks for confirmation in a dialog that cannot be cancelled by back or by touching outside;
     * only the right button goes on to setAllReadData.
     */
    private void isAllRead(){

        final UIAlertView dialog = new UIAlertView(this, "提示", "是否全部设置为已读状态？", "取消", "确认");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                setAllReadData();

            }
        });
    }



    /**
     * Sends type "3" with an empty msg_id and the user id; a result of "0" reloads the list with
     * the spinner.
     */
    private void setAllReadData(){

        HashMap<String,String>map = new HashMap<>();
        map.put("action","YcMsg");
        map.put("type","3");
        map.put("msg_id","");
        map.put("user_id", AppSetting.getUserId());

        // The HashMap becomes one JSON string, e.g.
        // {"action":"YcMsg","type":"3","msg_id":"","user_id":...}, with key order not fixed.
        JSONObject jsonObject = new JSONObject(map);
        String str = jsonObject.toString();

        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(str))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("MessageMessage","设置消息全部已读=="+ MyUtils.getResultStr(s));

                        try {
                            // getString throws when "result" or "msg" is missing, which skips the
                            // reload and only prints the stack trace.
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            String result = jsonObject.getString("result");
                            String msg = jsonObject.getString("msg");

                            if ("0".equals(result)){

                                initData(true);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Stops a spinner left running by an earlier initData call when this
                        // request fails.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * isRefresh only decides whether the spinner is shown first; the request with type "1" is
     * always sent. setReadData passes false so the list reloads quietly.
     */
    private void initData(final boolean isRefresh){

        if (isRefresh)
            swipeRefreshLayout.setRefreshing(true);

        final HashMap<String, String> map = new HashMap<>();
        map.put("action", "YcMsg");
        map.put("type", "1");
        map.put("msg_id","");
        map.put("user_id", AppSetting.getUserId());

        JSONObject jsonObject = new JSONObject(map);
        String str = jsonObject.toString();
        Log.e("messagemessage","参数=="+str);

        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(str))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Log.e("MessageMessage","消息列表数据=="+ MyUtils.getResultStr(s));

                        String result;
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            result = jsonObject.getString("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed is handled like a failed result and
                            // shows the empty view.
                            result = null;
                        }

                        if ("0".equals(result)){

                            recyclerView.setVisibility(View.VISIBLE);
                            emptyview_ll.setVisibility(View.GONE);

                            // The same reply text is parsed a second time with fastjson into
                            // MessageBean to get count and the message list.
                            MessageBean messageBean = JSON.parseObject(MyUtils.getResultStr(s),MessageBean.class);
                            count = messageBean.getCount();
                            List<MessageBean.MsgBean>msglist = messageBean.getMsg();

                            // Count 0 hides the mark-all-read bar and a positive count shows it; a
                            // negative count leaves the bar as it was.
                            if (count == 0){

                                allread_rl.setVisibility(View.GONE);

                            }else if (count>0){

                                allread_rl.setVisibility(View.VISIBLE);
                            }
                            // Clearing first makes a reload replace the old rows instead of
                            // appending to them; a null message list leaves the list empty.
                            list.clear();
                            if (msglist != null){
                                list.addAll(msglist);
                            }
                            messageAdapter.notifyDataSetChanged();
                        }else {

                            // Any result other than "0" hides both the list and the bar and shows
                            // the empty view.
                            allread_rl.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            emptyview_ll.setVisibility(View.VISIBLE);
                        }

                        // The spinner is stopped on every success path; onError below stops it too
                        // but leaves the views as they were.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * A long press offers to delete the tapped message, identified by getId() rather than
     * getMsg_id().
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            MessageBean.MsgBean msg_bean = (MessageBean.MsgBean) v.getTag();
            int  index = list.indexOf(msg_bean);
            showDeleteAlert(msg_bean.getId());

            // Returning true reports the long press as consumed.
            return true;
        }
    };

    /**
     * Opens the screen for the message's type code "1" to "9"; any other code does nothing. The
     * same table appears twice, once after a read request and once without it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            MessageBean.MsgBean msg_bean = (MessageBean.MsgBean) v.getTag();
            String type = msg_bean.getType();
            String typeid = msg_bean.getType_id();
            String model = msg_bean.getModel();
            // The url goes through MyUtils.getStr before use.
            String url = MyUtils.getStr(msg_bean.getUrl());
            // getMsg_id returns an Object, so the check below compares its string form; a null
            // value is caught by the null test before that.
            Object msgid = msg_bean.getMsg_id();

            // messages without a msg_id are marked as read on the server first
            if (msgid == null || "".equals(msgid+"")){

                // The read request runs asynchronously; navigation below starts without waiting,
                // and a successful reply reloads the list without the spinner.
                setReadData(msg_bean.getId());

                // Type "1" opens a web view with the message url.
                if ("1".equals(type)){

                    MyWebViewActivity.startWebView(MessageActivity.this,"详情",url);

                }else if ("2".equals(type)){

                    startActivity(new Intent(MessageActivity.this,ScheduleActivity.class));

                }else if ("3".equals(type)){

                    // Types "3", "4", "6" and "7" first call removePlayingFragment through the
                    // static MainActivity.mainActivity reference before opening their screen.
                    MainActivity.mainActivity.removePlayingFragment();
                    startActivity(new Intent(MessageActivity.this,OnLiveActivity.class));

                }else if ("4".equals(type)){

                    // Types "4" and "6" check connectivity first; when offline they only show a
                    // toast and open nothing.
                    if (MyUtils.isConnected(MessageActivity.this)) {

                        MainActivity.mainActivity.removePlayingFragment();
                        // Type "4" asks the server about the playback before choosing which
                        // playback screen to open.
                        initplaybackData(typeid);
                    }else {

                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                }else if ("5".equals(type)){

                    // Type "5" passes type_id under the "activeid" extra.
                    Intent intent = new Intent(MessageActivity.this,EventDetailActivity.class);
                    intent.putExtra("activeid",typeid);
                    startActivity(intent);

                }else if ("6".equals(type)){

                    if (MyUtils.isConnected(MessageActivity.this)){

                        MainActivity.mainActivity.removePlayingFragment();
                        Intent intent = new Intent(MessageActivity.this,CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID,typeid);
                        // "" + model turns a null model into the string "null" on this path.
                        intent.putExtra(Constants.EXTRA_COURSE_MODEL,"" + model);
                        startActivity(intent);

                    }else {

                        ToastUtil.showLongToast("请检查网络是否连接");
                    }


                }else if ("7".equals(type)){

                    MainActivity.mainActivity.removePlayingFragment();
                    Intent intent = new Intent(MessageActivity.this, AliVideoPlayerActivity.class);
                    intent.putExtra(Constants.EXTRA_COURSE_ID,typeid);
                    startActivity(intent);

                } else if ("8".equals(type)){
                    Intent intent = new Intent(MessageActivity.this, NewIntegrateMarketActivity.class);
                    startActivity(intent);
                }
                else if ("9".equals(type)){
                    Intent intent = new Intent(MessageActivity.this, FlashSaleActivity.class);
                    startActivity(intent);
                }
            }else {

                // Messages that carry a msg_id go through the same type table without a read
                // request; type "1" reads the url from the bean directly here.
                if ("1".equals(type)){

                    MyWebViewActivity.startWebView(MessageActivity.this,"详情",MyUtils.getStr(msg_bean.getUrl()));

                }else if ("2".equals(type)){

                    startActivity(new Intent(MessageActivity.this,ScheduleActivity.class));

                }else if ("3".equals(type)){

                    MainActivity.mainActivity.removePlayingFragment();
                    startActivity(new Intent(MessageActivity.this,OnLiveActivity.class));

                }else if ("4".equals(type)){

                    if (MyUtils.isConnected(MessageActivity.this)) {

                        MainActivity.mainActivity.removePlayingFragment();
                        initplaybackData(typeid);
                    }else {

                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                }else if ("5".equals(type)){

                    Intent intent = new Intent(MessageActivity.this,EventDetailActivity.class);
                    intent.putExtra("activeid",typeid);
                    startActivity(intent);

                }else if ("6".equals(type)){

                    if (MyUtils.isConnected(MessageActivity.this)){

                        MainActivity.mainActivity.removePlayingFragment();
                        Intent intent = new Intent(MessageActivity.this,CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID,typeid);
                        // Here the model is passed as is, so a null model stays null.
                        intent.putExtra(Constants.EXTRA_COURSE_MODEL,model);
                        startActivity(intent);

                    }else {

                        ToastUtil.showLongToast("请检查网络是否连接");
                    }


                }else if ("7".equals(type)){

                    MainActivity.mainActivity.removePlayingFragment();
                    Intent intent = new Intent(MessageActivity.this, AliVideoPlayerActivity.class);
                    intent.putExtra(Constants.EXTRA_COURSE_ID,typeid);
                    startActivity(intent);

                } else if ("8".equals(type)){

                    Intent intent = new Intent(MessageActivity.this, NewIntegrateMarketActivity.class);
                    startActivity(intent);
                }
                else if ("9".equals(type)){
                    Intent intent = new Intent(MessageActivity.this, FlashSaleActivity.class);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Sends type "2" with the message's getId() as msg_id; on result "0" the list reloads without
     * the spinner, and a failed request shows nothing.
     */
    private void setReadData(final String msgid){

        HashMap<String,String>map = new HashMap<>();
        map.put("action","YcMsg");
        map.put("type","2");
        map.put("msg_id",msgid);
        map.put("user_id",AppSetting.getUserId());

        JSONObject jsonObject = new JSONObject(map);
        String str = jsonObject.toString();

        OkGo.post("http://api.example")
                .params("para",MyUtils.getParamStr(str))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            String result = jsonObject.getString("result");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(result)){

                                initData(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * Posts action "playBack" for the given back_id with p "1" and row "2", then opens a playback
     * screen chosen by the reply. The outer try only covers building and sending the request; the
     * callbacks run later, outside it.
     */
    private void initplaybackData(final String typeid) {

        try {
            final HashMap<String, String> map = new HashMap<>();
            map.put("action", "playBack");
            map.put("back_id", typeid);
            map.put("type", "0");
            map.put("is_live", "0");
            map.put("p", "1");
            map.put("row", "2");
            map.put("user_id", AppSetting.getUserId());
            JSONObject jsonObject = new JSONObject(map);
            String str = jsonObject.toString();

            OkGo.post("http://api.example")
                    .params("para", MyUtils.getParamStr(str))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            Intent intent;
                            LivePlaybacklistBean livePlaybacklistBean = JSON.parseObject(MyUtils.getResultStr(s), LivePlaybacklistBean.class);

                            // Example: a count of "0" opens LivePlaybackActivity and "3" opens
                            // LivePlayback2Activity; both receive the id as "playbackid" and an
                            // empty "imageUrl".
                            if (("0").equals(livePlaybacklistBean.getCount())) {

                                intent = new Intent(MessageActivity.this, LivePlaybackActivity.class);
                            } else {

                                intent = new Intent(MessageActivity.this, LivePlayback2Activity.class);
                            }
                            intent.putExtra("playbackid",typeid);
                            intent.putExtra("imageUrl","");
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);

                            // On a failed request the user sees a toast and LivePlaybackActivity
                            // opens anyway with the same extras.
                            ToastUtil.showShortToast("请求错误");
                            Intent intent = new Intent(MessageActivity.this,LivePlaybackActivity.class);
                            intent.putExtra("playbackid", typeid);
                            intent.putExtra("imageUrl", "");
                            startActivity(intent);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();

        }

    }



    /**
     * Same non-cancellable confirmation as isAllRead; only the right button deletes.
     */
    private void showDeleteAlert(final String msg_id){

        final UIAlertView dialog = new UIAlertView(this, "提示", "是否删除本条消息？", "取消", "确认");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                deleteData(msg_id);

            }
        });
    }


    /**
     * Sends type "4" for the message id. The list reloads with the spinner whatever the result,
     * and a result other than "0" also shows the server's msg in a toast.
     */
    private void deleteData(final String msg_id){

        HashMap<String,String> map = new HashMap<>();
        map.put("action","YcMsg");
        map.put("type","4");
        map.put("msg_id",msg_id);
        map.put("user_id",AppSetting.getUserId());

        JSONObject jsonObject = new JSONObject(map);
        String str = jsonObject.toString();

        OkGo.post("http://api.example")
                .params("para",MyUtils.getParamStr(str))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("MessageMessage","删除数据=="+MyUtils.getResultStr(s));

                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            String result = jsonObject.getString("result");
                            String msg = jsonObject.getString("msg");

                            if ("0".equals(result)){

                                initData(true);

                            }else {
                                initData(true);
                                ToastUtil.showShortToast(msg);
                            }

                        } catch (JSONException e) {
                            // A reply without "result" or "msg" ends here with no reload.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * Called by the swipe gesture; reloads with the spinner shown.
     */
    @Override
    public void onRefresh() {

        initData(true);
    }
}
