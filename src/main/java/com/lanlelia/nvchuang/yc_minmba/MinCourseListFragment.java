/*
 * Loads a class's course episodes page by page from the server, shows them in an XListView through
 * MinCourseListAdapter, and broadcasts the results over EventBus. onCreateView reads the class id
 * and sends the first request; replies arrive through onSuccess, onError or onFailure, while
 * pull-to-refresh and load-more change pageNo and request again. onSuccess replaces or extends the
 * members list, updates load-more and the episode-count caption, and posts the list, its count, a
 * free flag and the first episode. An incoming EpisodeSelectedEvent selects a member, posts its
 * video id and moves the highlight; events are received only between onStart and onStop.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.model.NvCourseStoreDetailModel;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.utils.HttpRequest2;
import com.lanlelia.nvchuang.utils.IntegralResponseListener;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.yc_minmba.event.EpisodeSelectedEvent;
import com.lanlelia.nvchuang.yc_minmba.event.EpisodeTitleEvent;
import com.lanlelia.nvchuang.yc_minmba.event.FreeFlagEvent;
import com.lanlelia.nvchuang.yc_minmba.event.MemberCountEvent;
import com.lanlelia.nvchuang.yc_minmba.event.MemberListEvent;
import com.lanlelia.nvchuang.yc_minmba.event.VideoIdEvent;
import com.lanlelia.yingchuang.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class MinCourseListFragment extends BaseFragment implements IXListViewListener, IntegralResponseListener {

    public static MinCourseListFragment instance;
    /**
     * This is a static copy of the last class id passed to newInstance, shared by all instances;
     * it is used only when arguments are missing.
     */
    public static String classId;
    /**
     * This is the class id this instance loads; every refresh and load-more request reuses it.
     */
    private String listClassId;
    private View rootView;
    @BindView(R.id.list_text)
    TextView listtext;
    MinCourseListAdapter adapter;
    @BindView(R.id.nv_course_store_lv)
    XListView nvCourseStoreLv;
    @BindView(R.id.loadingFailLayout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.failTxt)
    TextView failTxt;
    @BindView(R.id.reloadTxt)
    TextView reloadTxt;
    /**
     * This is the index whose isFree value is posted in FreeFlagEvent after each successful load.
     */
    int selectedIndex;
    List<TotalMemberInfo> members;
    private NvCourseStoreDetailModel detailModel;
    private Boolean detailMode = false;
    /**
     * This is the page last requested, starting at 1. onRefresh resets it and onLoadMore raises it
     * before requesting, and onError or onFailure lower it again when a later page fails.
     */
    private int pageNo = 1;
    private static String defaultPageNo = "1";
    private static String defaultTypeId = "1";
    private Handler handler = new Handler();

    /**
     * The class id is kept in the fragment arguments, so each instance loads its own class.
     */
    public static MinCourseListFragment newInstance(String s) {
        instance = new MinCourseListFragment();
        classId = s;
        Bundle args = new Bundle();
        args.putString("classId", s);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = View.inflate(getContext(), R.layout.nv_course_list_view, null);
        ButterKnife.bind(this, rootView);
        // Arguments take priority; the static classId is a fallback that reflects only the most
        // recent newInstance call.
        listClassId = getArguments() != null ? getArguments().getString("classId") : classId;
        // setupList runs after the request is sent. It resets pageNo to 1 and creates the adapter
        // that onSuccess fills.
        loadList(listClassId);
        setupList();

        return rootView;
    }
    //接收选择的剧集标号
    @Subscribe
    public void onEventMainThread(EpisodeSelectedEvent event) {
        // Event positions are one-based, so position 1 selects members index 0. The video id comes
        // from that member's content, and the adapter is invalidated so the highlight moves to the
        // new row.
        int position = event.getPosition()-1;
        EventBus.getDefault().post(new VideoIdEvent(members.get(position).getContent()));
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetInvalidated();


    }

	//列表初始化
    private void setupList() {
        // The page counter restarts at 1, so the next response replaces the list instead of
        // appending to it.
        pageNo = 1;
        adapter = new MinCourseListAdapter(getContext(), handler);
        nvCourseStoreLv.setAdapter(adapter);
        //列表点击事件
        nvCourseStoreLv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

	//列表加载
    private void loadList(final String classId) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "courseListVideoAndAudio");
            jsonObject.put("class_id", classId);
            jsonObject.put("videoType", "0");
            jsonObject.put("typeid", "2");
            jsonObject.put("p", String.valueOf(pageNo));
            // The page size is 20; onSuccess compares each received page with this number to
            // decide whether more pages exist.
            jsonObject.put("row", "20");
            Log.e("上传的参数", "" + jsonObject);
            // Type 0 marks this as a list load; onError and onFailure roll back paging only for
            // that type.
            HttpRequest2.request(0, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	//数据接收后获取
    @Override
    public void onSuccess(int type, Object result) {
        try {
            Log.e("铁杆会员解析后的数据", "" + result.toString());
            if (detailMode) {
                JSONObject resultObjects = new JSONObject(result.toString());
                String data = resultObjects.getString("data");
                this.detailModel = new NvCourseStoreDetailModel();
                this.detailModel = JsonUtil.fromJson(data, NvCourseStoreDetailModel.class);
                Log.e("铁杆会员解析后的数据", "" + detailModel.toString());
            }
            // The reply must hold data, whose value is an object with a member array. A missing
            // key throws a JSONException, which the catch below prints, leaving the screen
            // unchanged.
            JSONObject resultObject = new JSONObject(result.toString());
            String data = resultObject.getString("data");
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("member");
            List<TotalMemberInfo> tem = (List<TotalMemberInfo>) JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<TotalMemberInfo>>() {
            }.getType());
            //数据赋值给实体类
            if (1 == pageNo) {
                nvCourseStoreLv.stopRefresh();
                this.members = tem;
            } else {
                nvCourseStoreLv.stopLoadMore();
                this.members.addAll(tem);
            }
            adapter.setMembers(this.members);
            // The test uses the page just received, not the whole list: 20 rows keep load-more on,
            // and fewer turn it off.
            if (null != this.members) {
                if (this.members.size() == 0) {
                    nvCourseStoreLv.setCanLoadMore(false);
                } else {
                    if (tem.size() >= 20) {
                        nvCourseStoreLv.setCanLoadMore(true);
                    } else {
                        nvCourseStoreLv.setCanLoadMore(false);
                    }
                }
            } else {
                nvCourseStoreLv.setCanLoadMore(false);
            }
            //设置列表标题
            String isFree = members.get(0).getIsFree();


            if (isFree.equals("1")) {

                listtext.setText("（共" + members.size() + "集,第一集为免费视频）");

            }

            if (isFree.equals("0")) {

                listtext.setText("（共" + members.size() + "集,所有视频为会员专享）");

            }
            //发射事件，设置默认选择
            int selected = selectedIndex;
            String isFreeFlag = members.get(selected).getIsFree();
            EventBus.getDefault().post(new FreeFlagEvent(isFreeFlag));
            // Every successful page reposts the whole list and its total count, so subscribers see
            // the running size: after two full pages the count is 40.
            EventBus.getDefault().post(new MemberListEvent(members));
            EventBus.getDefault().post(new MemberCountEvent(members.size()));
            // The first episode's title and video are announced only for page 1, so loading more
            // pages does not change the current episode.
            if (1 == pageNo) {
                EventBus.getDefault().post(new EpisodeTitleEvent(members.get(0).getTitle()));
                EventBus.getDefault().post(new VideoIdEvent(members.get(0).getContent()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	//发送数据后
    @Override
    public void onError(int type, JSONObject result) {
        // Only type 0, the list request, touches the list view; the other types only log.
        switch (type) {
            case 0:
                if (1 == pageNo) {
                    nvCourseStoreLv.stopRefresh();
                } else {
                    nvCourseStoreLv.stopLoadMore();
                }
                // A failed load-more is rolled back so the next attempt asks for the same page: a
                // failure on page 3 leaves pageNo at 2, and onLoadMore raises it back to 3.
                if (pageNo > 1) {
                    pageNo--;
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

	//发送接收数据失败
    @Override
    public void onFailure(int type) {
        switch (type) {
            case 0:
                if (1 == pageNo) {
                    nvCourseStoreLv.stopRefresh();
                } else {
                    nvCourseStoreLv.stopLoadMore();
                }
                if (pageNo > 1) {
                    pageNo--;
                }
                break;
            default:
                break;
        }

            // The no-network toast is shown for every failure type, not only for list loads.
            Toast.makeText(getContext(), getResources().getString(R.string.nv_no_network), Toast.LENGTH_SHORT).show();

    }

	//列表刷新
    @Override
    public void onRefresh() {
        pageNo = 1;
        loadList(listClassId);
    }

	//列表加载
    @Override
    public void onLoadMore() {
        pageNo++;
        loadList(listClassId);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registering here and unregistering in onStop limits event delivery to the time the
            // fragment is started. Any exception from either call is printed, not thrown.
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

}
