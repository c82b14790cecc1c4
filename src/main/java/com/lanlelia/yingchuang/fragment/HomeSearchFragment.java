/*
 * Runs a course search screen. On init it fetches the hot search words and shows them as tags.
 * Typing a term and pressing search, or tapping a tag, posts a searchCourse request whose course
 * list fills the result recycler. The last clicked result's typeid, title and model are kept in
 * shared fields, so what a later tap on the playing bar opens depends on that click. A broadcast
 * receiver, registered in init and unregistered in onDestroy, shows or hides the playing bar as
 * audio starts or stops.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.CourseOutlineActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.adapter.SearchResultAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.HotSearchBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as its own click and pull-to-refresh listener, so onClick and onRefresh below receive those
 * events for the search button, delete button, back area, refresh layout and result items.
 */
public class HomeSearchFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_back_ll)
    LinearLayout back_ll;
    @BindView(R.id.id_hotsearch)
    LinearLayout hotsearch_tag_ll;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.id_editText)
    EditText editText;
    @BindView(R.id.id_delete_rl)
    RelativeLayout delete_rl;
    @BindView(R.id.id_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.id_search)
    TextView tv_search;
    @BindView(R.id.id_empty)
    TextView tv_empty;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.playing_ll)
    CardView playing_ll;
    @BindView(R.id.playing_title)
    TextView playing_title;
    @BindView(R.id.playing_iv)
    ImageView playing_iv;
    @BindView(R.id.id_ll)
    LinearLayout ll;

    SearchResultAdapter adapter;
    /**
     * Filled from the reply's hot list in initTag. The tag adapter is built on this same list, so
     * the position in a tag click indexes it.
     */
    List<HotSearchBean.HotBean> hotBeanList = new ArrayList<>();
    /**
     * Backing list of the result adapter. It is cleared and refilled in place and never replaced,
     * so the adapter keeps seeing the same list object.
     */
    List<HotSearchBean.CourseBean> resultLists = new ArrayList<>();
    MainActivity mainActivity;
    /**
     * Title, typeid and model of the last clicked result. The playing bar listener reads them to
     * decide which audio screen to open.
     */
    private String playing_title_str;
    String typeid;
    private String model;
    HotSearchBean.CourseBean bean;

    private RefreshReceiver refreshListener;
    private IntentFilter intentFilter;
    protected BackHandlerInterface backHandlerInterface;
    /**
     * Set on the first back press and never reset here, so only the first press is reported as
     * handled.
     */
    private boolean mHandledPress = false;
    /**
     * Implemented by the host activity so it can learn which fragment is showing and route back
     * presses to it.
     */
    public interface BackHandlerInterface {
        public void setSelectedFragment(HomeSearchFragment homeFragment);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_search, container, false);
        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        if (!(getActivity() instanceof ReadCourseTypeFragment.BackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            // Kept for onStart, which registers this fragment with the activity each time the
            // fragment starts.
            backHandlerInterface = (BackHandlerInterface) getActivity();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        backHandlerInterface.setSelectedFragment(this);
    }

    /**
     * Returns true only on the first call, telling the caller the press was consumed. Every later
     * call returns false so the host handles back itself.
     */
    public boolean onBackPressed() {
        if (!mHandledPress) {
            mHandledPress = true;
            return true;
        } else
            return false;
    }

    @Override
    public void init() {
        // The host is assumed to be MainActivity. The playing bar and the result clicks call its
        // audio and fragment methods through this reference.
        mainActivity = (MainActivity) getActivity();
        swipeRefreshLayout.setColorSchemeResources(R.color.appRed);
        // The screen starts with results hidden and the hot tags shown. initData and the text
        // watcher switch between these two states.
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        hotsearch_tag_ll.setVisibility(View.VISIBLE);
        /**
         * 空点击监听，拦截点击事件
         */
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        setListener();
        initTag();
        initAdapter();
        // The receiver is registered on the activity, not on the fragment, so onDestroy must
        // unregister it through the same activity.
        refreshListener = new HomeSearchFragment.RefreshReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("audio_close");
        intentFilter.addAction("audio_playing");
        getActivity().registerReceiver(refreshListener, intentFilter);
        playing_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MainActivity activity = (MainActivity) getActivity();
                // Before any result is clicked, typeid is null, so neither branch runs and the tap
                // does nothing. Type 1 opens the read player and type 2 the emba one with the
                // stored model.
                if ("1".equals(typeid)) {
                    activity.showAudioFragment(playing_title_str, "", "", "0", "read", "");
                } else if ("2".equals(typeid)) {
                    activity.showAudioFragment(playing_title_str, "", "", "0", "emba", model);
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // Pull to refresh repeats the current term with isSearch false, so the old results stay on
        // screen until the reply replaces them.
        initData(false);
    }

    /**
     * 加载数据
     */
    private void initData(final boolean isSearch) {
        // The term is read and trimmed at call time. An empty term is blocked by the search button
        // and the editor action, but not by a refresh.
        String name = editText.getText().toString().trim();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
        hotsearch_tag_ll.setVisibility(View.GONE);
        // A fresh search hides the old results until the reply decides between showing the list
        // and showing the empty text.
        if (isSearch) {
            recyclerView.setVisibility(View.GONE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("action", "searchCourse");
        params.put("name", name);
        // The parameters travel as one JSON string, passed through MyUtils.getParamStr and sent in
        // the single form field para.
        String prams = new JSONObject(params).toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(prams))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            HotSearchBean hotSearchBean = JSON.parseObject(MyUtils.getResultStr(s), HotSearchBean.class);
                            // Result "0" marks success. Any other value shows the server's msg
                            // instead and leaves the result list unchanged, apart from stopping
                            // the spinner.
                            if ("0".equals(hotSearchBean.getResult())) {
                                List<HotSearchBean.CourseBean> course = hotSearchBean.getCourse();
                                if (course != null && course.size() > 0) {
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    tv_empty.setVisibility(View.GONE);
                                    resultLists.clear();
                                    resultLists.addAll(course);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // With no courses, the whole refresh area is hidden and only
                                    // the empty text shows. The old items stay in resultLists but
                                    // are not visible.
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtil.showShortToast(hotSearchBean.getMsg());
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            ToastUtil.showShortToast("请求错误，请重试");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or HTTP failures end the same way: the spinner stops and an
                        // error toast appears. The views otherwise stay as they were set before
                        // the request.
                        super.onError(call, response, e);
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtil.showShortToast("请求错误，请重试");
                    }
                });
    }

    /**
     * 加载热门搜索Tag
     */
    private void initTag() {
        // A loading indicator covers the screen until the hot words arrive. Both success branches
        // and onError dismiss it.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("action", "searchCourse");
        // The same searchCourse action with an empty name is used here, and only the reply's hot
        // field is read from it.
        params.put("name", "");
        String prams = new JSONObject(params).toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(prams))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HotSearchBean hotSearchBean = JSON.parseObject(MyUtils.getResultStr(s), HotSearchBean.class);
                        if ("0".equals(hotSearchBean.getResult())) {
                            hotBeanList.clear();
                            hotBeanList.addAll(hotSearchBean.getHot());
                            initTagAdapter(hotBeanList);
                            dismissLoading();
                        } else {
                            dismissLoading();
                            ToastUtil.showShortToast(hotSearchBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        ToastUtil.showShortToast("请求失败");
                    }
                });
    }

    /**
     * 添加Tag
     *
     * @param hotlist
     */
    private void initTagAdapter(final List<HotSearchBean.HotBean> hotlist) {
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // Each tag is a fresh TextView inflated from item_hot_search that shows the hot word's
        // name.
        mFlowLayout.setAdapter(new TagAdapter<HotSearchBean.HotBean>(hotlist) {

            @Override
            public View getView(FlowLayout parent, int position, HotSearchBean.HotBean hotBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_hot_search,
                        mFlowLayout, false);
                tv.setText(hotBean.getName());
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag's word goes into the search box with the cursor at its end, which also
                // shows the delete button through the text watcher. A full search then runs with
                // isSearch true, and returning true consumes the tap.
                editText.setText(hotlist.get(position).getName());
                editText.setSelection(hotlist.get(position).getName().length());
                initData(true);
                closeKeyboard();
                return true;
            }
        });
    }

    private void initAdapter() {
        // The adapter gets this fragment as its third argument. The item clicks handled in onClick
        // carry their course in the view tag.
        adapter = new SearchResultAdapter(getActivity(), resultLists, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
    }

    private void setListener() {
        tv_search.setOnClickListener(this);
        back_ll.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        delete_rl.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box returns to the hot tag state and hides the delete button. Any
                // other text only shows the delete button; searching waits for an explicit action.
                if (TextUtils.isEmpty(s)) {
                    delete_rl.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    hotsearch_tag_ll.setVisibility(View.VISIBLE);
                } else {
                    delete_rl.setVisibility(View.VISIBLE);
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty term gets a toast instead
                // of a request, the keyboard closes in both cases, and true consumes the event.
                // Other actions return false to keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showShortToast("搜索内容不能为空哦");
                    } else {
                        initData(true);
                    }
                    closeKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_delete_rl:
                // Setting empty text also fires afterTextChanged, which applies the same reset
                // that the lines below repeat.
                editText.setText("");
                swipeRefreshLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                hotsearch_tag_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.id_search:
                // Unlike the keyboard action, this path leaves the keyboard open when the term is
                // empty.
                String name = editText.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast("搜索内容不能为空哦");
                } else {
                    initData(true);
                    closeKeyboard();
                }
                break;
            case R.id.id_back_ll:
                // The keyboard is hidden before handing over to the activity's back handling.
                closeKeyboard();
                getActivity().onBackPressed();
                break;
            case R.id.id_cardview:
                // The clicked view's tag must hold a CourseBean. Any playing fragment is removed
                // first. Type 1 opens the video player with the course id. Type 2 opens the course
                // outline with id and model, but only when MyUtils reports a connection. Other
                // types only update the title and typeid.
                bean = (HotSearchBean.CourseBean) v.getTag();
                typeid = bean.getTypeid();
                mainActivity.removePlayingFragment();
                playing_title_str = bean.getTitle();
                playing_title.setText(bean.getTitle());
                if (typeid.equals("1")) {
                    Intent intent = new Intent(getActivity(), AliVideoPlayerActivity.class);
                    intent.putExtra(Constants.EXTRA_COURSE_ID,bean.getId());
                    getActivity().startActivity(intent);
                } else if (typeid.equals("2")) {
                    if (MyUtils.isConnected(getActivity())) {
                        model = bean.getModel_num();
                        Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID,bean.getId());
                        intent.putExtra(Constants.EXTRA_COURSE_MODEL,model);
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                }
                break;
            case R.id.readmetting_video:
                // The video button repeats the card handling exactly, so both paths must be
                // changed together.
                bean = (HotSearchBean.CourseBean) v.getTag();
                typeid = bean.getTypeid();
                mainActivity.removePlayingFragment();
                playing_title_str = bean.getTitle();
                playing_title.setText(bean.getTitle());
                if (typeid.equals("1")) {
                    Intent intent = new Intent(getActivity(), AliVideoPlayerActivity.class);
                    intent.putExtra(Constants.EXTRA_COURSE_ID,bean.getId());
                    getActivity().startActivity(intent);
                } else if (typeid.equals("2")) {
                    if (MyUtils.isConnected(getActivity())) {
                        model = bean.getModel_num();
                        Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID,bean.getId());
                        intent.putExtra(Constants.EXTRA_COURSE_MODEL,model);
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                }
                break;
            // Title and typeid update on every click, but the audio opens only when
            // isFastDoubleClick() is false.
            case R.id.readmetting_audio:
                bean = (HotSearchBean.CourseBean) v.getTag();
                typeid = bean.getTypeid();
                mainActivity.removePlayingFragment();
                playing_title_str = bean.getTitle();
                playing_title.setText(bean.getTitle());
                if (typeid.equals("1")) {
                    if (!AppSetting.getInstance().isFastDoubleClick()) {
                        // The fourth argument here is "1" with the course id and teacher header,
                        // whereas the playing bar passes "0" with empty strings.
                        mainActivity.showAudioFragment2(bean.getTitle(), bean.getId(), bean.getTeacher_header(), "1", "read", "");
                    }
                } else if (typeid.equals("2")) {
                    // model is saved before the double-click check, so it changes even when the
                    // audio is not opened.
                    model = bean.getModel_num();
                    if (!AppSetting.getInstance().isFastDoubleClick()) {
                        mainActivity.showAudioFragment2(bean.getTitle(), bean.getId(), bean.getTeacher_header(), "1", "emba", model);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关闭键盘
     */
    private void closeKeyboard() {
        // peekDecorView returns null if the window has no decor view yet. In that case nothing is
        // done.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, and the reference is dropped afterwards.
        getActivity().unregisterReceiver(refreshListener);
        if (refreshListener != null) {
            refreshListener = null;
        }
    }

    /**
     * An inner class, so it can reach the fragment's playing bar views and getActivity directly.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if ("audio_playing".equals(action)) {
                    playing_ll.setVisibility(View.VISIBLE);
                    // The playing icon is loaded as an animated GIF each time an audio_playing
                    // broadcast arrives.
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
