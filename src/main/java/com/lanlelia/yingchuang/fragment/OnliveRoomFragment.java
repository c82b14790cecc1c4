/*
 * Shows live rooms and playback recordings from one server request, in two RecyclerViews inside a
 * SwipeRefreshLayout. init shows the spinner and sends the request, and each pull-to-refresh sends
 * it again. On a zero result, both adapters are rebuilt over this fragment's own lists, which are
 * cleared and refilled. An empty live list shows a no-content text instead, and a null playback
 * list shows an empty view. The spinner is stopped after success and after error.
 */
package com.lanlelia.yingchuang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.LivePlaybackListAdapter;
import com.lanlelia.yingchuang.adapter.OnliveAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class OnliveRoomFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.id_nocontent)
    TextView tv_nocontent;

    private LivePlaybackListAdapter myAdaper;
    /**
     * Backing list for myAdaper. The callback's local variable of the same name hides it, so the
     * callback writes to it through OnliveRoomFragment.this.list.
     */
    List<LivePlaybacklistBean.ListBean> list = new ArrayList<>();

    private OnliveAdapter onliveAdapter;
    /**
     * Backing list for onliveAdapter; it is cleared and refilled only when the response has live
     * entries.
     */
    List<LivePlaybacklistBean.LiveBean> onliveLists = new ArrayList<>();

    /**
     * 加载布局
     */
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onlive, container, false);
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        swipeRefreshLayout.setColorSchemeResources(R.color.appRed);
        // The spinner is started by hand because this first load calls initData directly rather
        // than going through the refresh listener.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        initData();
    }

    private void initOnliveAdapter() {
        onliveAdapter = new OnliveAdapter(getActivity() ,onliveLists);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView1.setAdapter(onliveAdapter);
        recyclerView1.setNestedScrollingEnabled(false);
    }

    private void initData() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("action", "NewPlayBack");
        // Fixed values sent with every request: back_id "0" and type "1", plus the current user
        // id.
        maps.put("back_id", "0");
        maps.put("type", "1");
        maps.put("user_id", AppSetting.getUserId());
        final String params = new JSONObject(maps).toString();
        OkGo.post("http://api.courses.example")
                .params("para", MyUtils.getParamStr(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        try {
                            // The body is decoded by MyUtils.getResultStr and mapped with
                            // fastjson. A null bean or any later exception ends in the catch
                            // below.
                            LivePlaybacklistBean livePlaybacklistBean = JSON.parseObject(MyUtils.getResultStr(response), LivePlaybacklistBean.class);
                            if ("0".equals(livePlaybacklistBean.getResult())) {
                                List<LivePlaybacklistBean.ListBean> list = livePlaybacklistBean.getList();
                                List<LivePlaybacklistBean.LiveBean> liveList = livePlaybacklistBean.getLive();
                                // A new OnliveAdapter is created on each successful response, over
                                // the same onliveLists object.
                                initOnliveAdapter();
                                // A null live list is treated as an empty one.
                                if (liveList != null && liveList.size() != 0) {
                                    // When live entries exist, the list is shown and the
                                    // no-content text is hidden.
                                    recyclerView1.setVisibility(View.VISIBLE);
                                    tv_nocontent.setVisibility(View.GONE);
                                    onliveLists.clear();
                                    onliveLists.addAll(liveList);
                                    onliveAdapter.notifyDataSetChanged();
                                } else {
                                    recyclerView1.setVisibility(View.GONE);
                                    tv_nocontent.setVisibility(View.VISIBLE);
                                }

                                initAdapter();
                                // A null playback list gets the empty view, while an empty
                                // non-null list just clears the old rows. Example: a list of 3
                                // entries shows 3 rows; null shows "暂无回放信息".
                                if (list != null) {
                                    OnliveRoomFragment.this.list.clear();
                                    OnliveRoomFragment.this.list.addAll(list);
                                    myAdaper.notifyDataSetChanged();
                                } else {
                                    // The empty view is inflated without a parent; the adapter's
                                    // setEmptyView decides where it goes.
                                    View notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
                                    TextView textView = (TextView) notDataView.findViewById(R.id.content);
                                    textView.setText("暂无回放信息");
                                    myAdaper.setEmptyView(notDataView);
                                }
                            } else {
                                // A non-zero result shows the server message as a toast and leaves
                                // both lists as they were.
                                Toast.makeText(getActivity(), livePlaybacklistBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("加载失败");
                        }
                        // Stopped after the try/catch, so every onSuccess path ends the refresh.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network error only stops the spinner; the lists keep their previous
                        // contents.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    private void initAdapter() {

        // Called on each successful load, so the playback RecyclerView gets a new adapter and
        // layout manager every time.
        myAdaper = new LivePlaybackListAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myAdaper);
        // Nested scrolling is turned off for this list, as it is for recyclerView1.
        recyclerView.setNestedScrollingEnabled(false);

    }


}
