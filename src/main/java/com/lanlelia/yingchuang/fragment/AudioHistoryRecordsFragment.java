/*
 * Shows two collapsible lists of the user's audio course history and a floating now-playing card.
 * init registers a broadcast receiver for playback state, wires pull-to-refresh, builds one
 * adapter per list and sends two POST requests. Each response rebuilds one backing list. A row
 * click stores the row's type, title and model in fields, and the now-playing card reuses them to
 * reopen the player. The views come from the binding class, so they must be bound before init
 * runs. The receiver registered in init is removed in onDestroy.
 */
package com.lanlelia.yingchuang.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.adapter.HistoryRecordsAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.HistoryRecordsBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on both section headers and on list rows whose tag holds a DataBean. Each adapter
 * receives this fragment in its constructor.
 */
public class AudioHistoryRecordsFragment extends BaseFragment implements View.OnClickListener {
    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    SwipeRefreshLayout swipeRefreshLayout;
    HistoryRecordsAdapter adapter;
    HistoryRecordsAdapter adapter2;
    LinearLayout ll_title1;
    LinearLayout ll_title2;
    TextView tv_arrow1;
    TextView tv_arrow2;
    TextView tv_nocontent1;
    TextView tv_nocontent2;
    CardView playing_ll;
    ImageView playing_iv;
    TextView playing_title;

    /**
     * list2 backs recyclerView2 and adapter2 and is filled by initData. list backs recyclerView
     * and adapter and is filled by initEMBAData. Both are only cleared and refilled in place,
     * never reassigned, because the adapters hold these same instances.
     */
    private List<HistoryRecordsBean.DataBean> list2 = new ArrayList<>();
    private List<HistoryRecordsBean.DataBean> list = new ArrayList<>();
    /**
     * typeid, playing_title_str and model are set by the last row click and read by the
     * now-playing card. Before any row click typeid is null, so neither "1".equals nor "2".equals
     * matches and tapping the card does nothing.
     */
    private String typeid;
    private String playing_title_str;
    private String model;

    /**
     * The filter and receiver are kept in fields so that onDestroy can unregister the same
     * receiver instance from the activity.
     */
    private IntentFilter intentFilter;

    private RefreshReceiver refreshListener;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_history_records, container, false);
    }

    @Override
    public void init() {
        refreshListener = new RefreshReceiver();
        intentFilter = new IntentFilter();
        // 音频播放状态监听
        intentFilter.addAction("audio_close");
        intentFilter.addAction("audio_playing");
        // The receiver is registered on the activity, not the fragment, so its lifetime is tied to
        // onDestroy rather than to the view.
        getActivity().registerReceiver(refreshListener, intentFilter);

        swipeRefreshLayout.setColorSchemeResources(R.color.appRed);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both lists reload on a pull. The spinner is cleared when the requests return.
                initData();
                initEMBAData();
            }
        });
        // The adapters must exist before the requests start, because the response callbacks call
        // notifyDataSetChanged on them.
        initAdapter();
        initAdapter2();
        // initData turns the spinner on for the first load as well. Either response turns it off,
        // so whichever request returns first clears it.
        initData();
        initEMBAData();
        setlisteners();

        playing_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This assumes the host activity is MainActivity. It passes "0" as the fourth
                // argument, where a row click passes "1", and leaves course id and header empty.
                MainActivity mainActivity = (MainActivity) getActivity();
                if ("1".equals(typeid)){
                    mainActivity.showAudioFragment(playing_title_str, "", "", "0","read","");
                } else if ("2".equals(typeid)){
                    mainActivity.showAudioFragment(playing_title_str, "", "", "0", "emba", model);
                }
            }
        });
    }

    private void setlisteners() {
        ll_title1.setOnClickListener(this);
        ll_title2.setOnClickListener(this);
    }

    private void initAdapter2() {
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter2 = new HistoryRecordsAdapter(list2, this, "audio");
        recyclerView2.setAdapter(adapter2);
        adapter2.openLoadAnimation();
        recyclerView2.setNestedScrollingEnabled(false);

    }

    /**
     * Posts a NewCourseHistory request and feeds the reply into list, the first section. It
     * differs from initData's request only by the action and an extra empty child_id. The JSON
     * body is wrapped by MyUtils.getParamStr into the single para form field, and the reply is
     * unwrapped with getResultStr before parsing.
     */
    private void initEMBAData() {
        HashMap map = new HashMap();
        map.put("action", "NewCourseHistory");
        map.put("user_id", AppSetting.getUserId());
        map.put("type_id", "1");
        map.put("type", "1");
        map.put("child_id", "");
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        OkGo.<String>post("http://api.example")
                .params("para", MyUtils.getParamStr(jsonStr))  // 请求参数
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(response));
                            String result = jsonObject1.getString("result");
                            // message prefers msg over message and stays empty if the reply has
                            // neither key.
                            String message = "";
                            if (jsonObject1.has("msg")) {
                                message = jsonObject1.getString("msg");
                            } else if (jsonObject1.has("message")) {
                                message = jsonObject1.getString("message");
                            }
                            // A result of "0" rebuilds the list. A result of "6" passes message to
                            // SingleLogin. Any other code leaves the list as it was but still
                            // stops the spinner.
                            if ("0".equals(result)) {
                                // The same unwrapped text is parsed a second time, now with
                                // fastjson, to get the typed bean.
                                HistoryRecordsBean historyRecordsBean = JSON.parseObject(MyUtils.getResultStr(response), HistoryRecordsBean.class);
                                List<HistoryRecordsBean.DataBean> data = historyRecordsBean.getData();
                                // The list is cleared before the empty check, so an empty or null
                                // data array shows the no-content text instead of stale rows.
                                list.clear();
                                if (data != null && data.size() > 0) {
                                    tv_nocontent1.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    // Showing rows re-expands the section and sets the arrow to
                                    // icon_arrow_b, the icon the header toggle pairs with a
                                    // visible list.
                                    tv_arrow1.setBackgroundResource(R.mipmap.icon_arrow_b);
                                    list.addAll(data);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    tv_nocontent1.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else if ("6".equals(result)) {
                                AppSetting.getInstance().SingleLogin(getActivity(), message);
                            }
                            swipeRefreshLayout.setRefreshing(false);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HistoryRecordsAdapter(list, this, "audio");
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Follows the same flow as initEMBAData, but for the CourseHistory action, filling list2 and
     * the second section. Unlike initEMBAData, it also stops the spinner on a parse exception and
     * on a network error.
     */
    private void initData() {
        swipeRefreshLayout.setRefreshing(true);
        HashMap map = new HashMap();
        map.put("action", "CourseHistory");
        map.put("user_id", AppSetting.getUserId());
        map.put("type_id", "1");
        map.put("type", "1");
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        OkGo.<String>post("http://api.example")
                .params("para", MyUtils.getParamStr(jsonStr))  // 请求参数
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(response));
                            String result = jsonObject1.getString("result");

                            String message = "";
                            if (jsonObject1.has("msg")) {
                                message = jsonObject1.getString("msg");
                            } else if (jsonObject1.has("message")) {
                                message = jsonObject1.getString("message");
                            }

                            if ("0".equals(result)) {
                                HistoryRecordsBean historyRecordsBean = JSON.parseObject(MyUtils.getResultStr(response), HistoryRecordsBean.class);
                                List<HistoryRecordsBean.DataBean> data = historyRecordsBean.getData();
                                list2.clear();
                                if (data != null && data.size() > 0) {
                                    tv_nocontent2.setVisibility(View.GONE);
                                    recyclerView2.setVisibility(View.VISIBLE);
                                    tv_arrow2.setBackgroundResource(R.mipmap.icon_arrow_b);
                                    list2.addAll(data);
                                    adapter2.notifyDataSetChanged();
                                } else {
                                    tv_nocontent2.setVisibility(View.VISIBLE);
                                    recyclerView2.setVisibility(View.GONE);
                                }
                            } else if ("6".equals(result)) {
                                AppSetting.getInstance().SingleLogin(getActivity(), message);
                            }
                            swipeRefreshLayout.setRefreshing(false);

                        } catch (JSONException e) {
                            e.printStackTrace();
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
    public void onClick(View v) {
        // A header click collapses its list when it is visible. Otherwise it re-expands the list
        // only while the no-content text is hidden, so an empty section never opens onto a blank
        // list.
        switch (v.getId()) {
            case R.id.id_title1:
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    tv_arrow1.setBackgroundResource(R.mipmap.icon_arrow_r);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    if (tv_nocontent1.getVisibility() == View.GONE) {
                        tv_arrow1.setBackgroundResource(R.mipmap.icon_arrow_b);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.id_title2:
                if (recyclerView2.getVisibility() == View.VISIBLE) {
                    tv_arrow2.setBackgroundResource(R.mipmap.icon_arrow_r);
                    recyclerView2.setVisibility(View.GONE);
                } else {
                    if (tv_nocontent2.getVisibility() == View.GONE) {
                        tv_arrow2.setBackgroundResource(R.mipmap.icon_arrow_b);
                        recyclerView2.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Any currently playing fragment is removed before the new one opens. The row's
            // DataBean is read from the view tag, so the adapter must set that tag on item_ll.
            case R.id.item_ll:
                MainActivity.mainActivity.removePlayingFragment();
                HistoryRecordsBean.DataBean entity = (HistoryRecordsBean.DataBean) v.getTag();
                String teacher_header = MyUtils.getStr(entity.getTeacher_header());
                // typeid and the title are stored before the player opens, so the now-playing card
                // can later reopen the same item.
                typeid = entity.getTypeid();
                playing_title_str = entity.getTitle();
                playing_title.setText(playing_title_str);
                // typeid "1" opens in "read" mode with no model. "2" also stores model_num and
                // opens in "emba" mode. Any other value only updates the card's title.
                if (typeid.equals("1")) {
                    // The player opens only when isFastDoubleClick returns false. The title text is
                    // updated either way.
                    if (!AppSetting.getInstance().isFastDoubleClick()) {
                        MainActivity.mainActivity.showAudioFragment2(entity.getTitle(), entity.getCourse_id(), teacher_header, "1", "read", "");
                    }
                } else if (typeid.equals("2")) {
                    model = entity.getModel_num();
                    if (!AppSetting.getInstance().isFastDoubleClick()) {
                        MainActivity.mainActivity.showAudioFragment2(entity.getTitle(), entity.getCourse_id(), teacher_header, "1", "emba", model);
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity that init registered with. The fragment must
        // therefore still be attached here.
        getActivity().unregisterReceiver(refreshListener);
        if (refreshListener != null) {
            refreshListener = null;
        }
    }

    /**
     * Shows the now-playing card with the animated playing GIF on audio_playing and hides it on
     * audio_close. Errors, for example from Glide after detachment, are caught and printed rather
     * than thrown.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if ("audio_playing".equals(action)) {
                    playing_ll.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).asGif().load(R.mipmap.playing).into(playing_iv);
                } else if ("audio_close".equals(action)) {
                    playing_ll.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
