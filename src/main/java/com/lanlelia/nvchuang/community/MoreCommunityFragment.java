/*
 * Shows a pull-to-refresh list of communities fetched from the server and lets the user apply to
 * join one. onCreateView inflates the layout once, and initView builds the dialogs, wires the
 * list, starts the first list request, registers the refresh receiver and sends an is_show=false
 * broadcast. listCallback parses each reply into communityModels and a new adapter that holds the
 * handler. When the handler gets a what 0 message it stores communityId and opens a confirm
 * dialog, and confirming sends buildApplyRequest through applyCallback. communityId is shared
 * state, so the handler must run before an apply request is built.
 */
package com.lanlelia.nvchuang.community;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.CustomCommitDialog;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.community.used.NewMoreCloudCommnityAdapter;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreCommunityFragment extends BaseFragment implements
        IXListViewListener {

    LinearLayout loadingLayout;
    View loadingFailLayout;
    XListView listView;
    TextView failText;
    NewMoreCloudCommnityAdapter adapter;
    /**
     * Replaced as a whole on each successful load; the handler indexes it by the row position in
     * arg1, so it must stay in step with the adapter's list.
     */
    List<CloudCommnunityModel> communityModels;
    CustomCommitDialog commitDialog;
    /**
     * Written by the handler when a row asks to apply, read by buildApplyRequest; null until then.
     */
    String communityId;
    ProgressBar progressBar;
    Button actionButton;
    int pageState;
    public CustomProDialog progressDialog;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.log("more community fragment", "onCreateView");
        // The inflated view is cached, so when the view is created again the same tree is returned
        // and initView, with its receiver registration and first request, runs only once per
        // fragment instance.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.new_more_cloud_community_view, null);
            initView(rootView);
        }
        return rootView;
    }

    public void initView(View view) {
        try {
            // The dialog theme is looked up by name at runtime; getIdentifier returns 0 if no
            // style with that name exists.
            commitDialog = new CustomCommitDialog(
                    getContext(),
                    getResources().getIdentifier("Theme_dialog", "style", getContext().getPackageName())
            );
            // Neither touching outside nor pressing back closes this dialog; only its own buttons
            // do.
            commitDialog.setCanceledOnTouchOutside(false);
            commitDialog.setCancelable(false);
            progressDialog = new CustomProDialog(
                    getContext(),
                    resources.getIdentifier("Theme_dialog",
                            "style",
                            getContext().getPackageName()
                    )
            );

            listView = (XListView) view.findViewById(R.id.more_cloud_community_lv);
            loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
            loadingFailLayout = view.findViewById(R.id.loading_fail_layout);
            failText = (TextView) view.findViewById(R.id.fail_txt);
            // Pull-to-refresh only, with no paging, which is why onLoadMore is empty.
            listView.setCanRefresh(true);
            listView.setCanLoadMore(false);
            listView.setXListViewListener(this);
            // Retry text starts disabled; only a failed load enables it, so tapping it does
            // nothing while a load is in progress.
            failText.setEnabled(false);
            failText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        loadList(buildListRequest());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                loadList(buildListRequest());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //注册广播接收器
            IntentFilter filter = new IntentFilter();
            filter.addAction(MyApplication.communityToTopAction);
            // Registered on the host activity rather than the fragment; onDestroy unregisters the
            // same receiver.
            getActivity().registerReceiver(receiver, filter);

            //发送 is_show = false 的广播
            Intent intent = new Intent(MyApplication.publishShowAction);
            // Sends is_show as false to whatever listens for publishShowAction each time this view
            // is first built.
            intent.putExtra("is_show", false);
            getActivity().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces, for example, {"action":"getCommunityListV2","user_id":"42"} for a logged-in user
     * whose id is 42.
     */
    public String buildListRequest() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("action", "getCommunityListV2");
        obj.put("user_id", MyApplication.getLoginUser().getUserId());
        return obj.toString();
    }

    private void loadList(String post) {
        sendRequest("", post, listCallback);
    }

    @Override
    public void onRefresh() {
        try {
            loadList(buildListRequest());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
    }

    AjaxCallBack<String> listCallback = new AjaxCallBack<String>() {
        public void onSuccess(String param) {
            // Loading and failure panels are hidden before the reply is parsed, so the list is
            // shown even when the server returns an error code.
            listView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            loadingFailLayout.setVisibility(View.GONE);
            listView.stopRefresh();
            JSONObject root;
            try {
                root = new JSONObject(param);
                String errorCode = root.getString("error_code");
                // On any other code the previous models and adapter are left in place and only the
                // server's message is shown.
                if (ERROR_SUCCESS.equals(errorCode)) {
                    JSONObject data = root.getJSONObject("data");
                    communityModels = CloudCommnunityModel.parseArray(data.getJSONArray("commnity_list"));
                    listView.stopRefresh();
                    listView.doStartScrollRefresh(true);
                    // A new adapter is built on each success instead of updating the old one; it
                    // is given the handler so rows can post apply and message requests back here.
                    adapter = new NewMoreCloudCommnityAdapter(getContext(), handler);
                    adapter.setList(communityModels);
                    listView.setAdapter(adapter);
                } else {
                    showMessage(root.getString("message"));
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON, or lacks error_code, data or commnity_list, is
                // treated like a network failure: refresh stops as failed and retry is enabled.
                listView.stopRefreshFailed();
                failText.setText("加载失败，请重试");
                failText.setEnabled(true);
                e.printStackTrace();
            }
        }

        public void onFailure(Throwable t, int errorNo,
                              String strMsg) {
            listView.stopRefreshFailed();
            failText.setText("加载失败，请重试");
            failText.setEnabled(true);
            t.printStackTrace();
        }

        // While bytes arrive the text shows a loading notice and retry is disabled again.
        public void onLoading(long count, long current) {
            failText.setText("正在加载,请稍后...");
            failText.setEnabled(false);
        }

        ;
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        // what 0 asks to confirm an application for the community at position arg1, and what 2
        // shows obj as a message. Other codes are ignored.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // arg1 must be a valid index into the current communityModels; a message
                    // before the first successful load, or with a stale position, throws here.
                    communityId = communityModels.get(msg.arg1).getId();
                    showApplyConfirm(communityModels.get(msg.arg1).getName());
                    break;
                case 2:
                    showMessage((String) msg.obj);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Listeners are set again on each call, so the buttons always act on the communityId stored
     * most recently by the handler.
     */
    final void showApplyConfirm(String name) {
        try {
            confirmDialog.showConfirm(
                    "提示",
                    "确定申请 “" + name + "” ?",
                    "确定",
                    "取消",
                    true
            );
            confirmDialog.getSureBtn().setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            confirmDialog.cancel();
                            // The progress dialog stays up until applyCallback cancels it.
                            progressDialog.show();
                            try {

                                sendApply(buildApplyRequest());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
            confirmDialog.getCancelBtn().setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            confirmDialog.cancel();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the single commitDialog; each call replaces its confirm listener, so only one message
     * is open at a time and the latest text wins.
     */
    private void showMessage(String message) {

        try {
            commitDialog.showConfirm(
                    "提示",
                    message,
                    "确定",
                    "取消",
                    false
            );
            commitDialog.getSureBtn().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    commitDialog.cancel();
                    LogUtil.log("APPLY d", "更新口子");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With user 42 and community 7 this yields
     * {"action":"communityApply","user_id":"42","community_id":"7"}; community_id is left out if
     * communityId is still null.
     */
    public String buildApplyRequest() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("action", "communityApply");
        obj.put("user_id", MyApplication.getLoginUser().getUserId());
        obj.put("community_id", communityId);
        return obj.toString();
    }

    final void sendApply(String request) {
        sendRequest("", request, applyCallback);
    }

    AjaxCallBack<String> applyCallback = new AjaxCallBack<String>() {
        public void onSuccess(String param) {
            progressDialog.cancel();
            JSONObject root;
            try {
                root = new JSONObject(param);
                String errorCode = root.getString("error_code");
                // Both branches show the server message; a success also marks actionButton as
                // pending and disables it when that button has been set.
                if (ERROR_SUCCESS.equals(errorCode)) {
                    showMessage(root.getString("message"));

                    if (actionButton != null) {
                        actionButton.setText("待审核");
                        actionButton.setEnabled(false);
                    }
                } else {
                    showMessage(root.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A network failure only closes the progress dialog; the user gets no message.
        public void onFailure(Throwable t, int errorNo,
                              String strMsg) {
            progressDialog.cancel();
            t.printStackTrace();
        }

        public void onLoading(long count, long current) {
            progressDialog.cancel();
        }

        ;
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so the check passes for every broadcast
            // delivered here and triggers a full list reload.
            if (intent.getAction().equals(MyApplication.communityToTopAction)) {
                try {
                    loadList(buildListRequest());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in initView; unregisterReceiver throws
        // IllegalArgumentException if the receiver was never registered, for example when initView
        // failed before reaching registerReceiver.
        getActivity().unregisterReceiver(receiver);
    }
}
