/*
 * Shows the signed-in user's collected courses in a pull-to-refresh list and lets them open, play
 * or remove each one. Every request goes through HttpHelper4 with a request code, and onSuccess
 * switches on that code: 0 carries the collected list, and 3 means a removal finished, which
 * reloads the list. The adapter sends row clicks back to onClick, with the row's bean stored as
 * the view tag. An audio click stores typeid, playing_title_str and model, and the "playing" card
 * later reuses them. A receiver registered in init and removed in onDestroy shows or hides that
 * card, and the host activity must implement BackHandlerInterface or onCreate throws.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.CourseOutlineActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.adapter.NewCollectionCourseAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.NewCollectBean;
import com.lanlelia.yingchuang.http.HttpHelper4;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionCourseFragment extends BaseFragment implements View.OnClickListener,
        HttpHelper4.MyHttpCallBack {
    private static final String TAG = "NewCollectionActivity";
    /**
     * Set in onCreate from the host activity, and used in onStart to register this fragment as the
     * one that receives back presses.
     */
    protected BackHandlerInterface backHandlerInterface;
    /**
     * These view fields are filled by CollectionCourseFragment_ViewBinding before init runs, and
     * its unbind resets them to null.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    RelativeLayout back_rl;
    CardView playing_ll;
    TextView playing_title;
    ImageView playing_iv;
    Gson gson;
    /**
     * The adapter is built on this list, but a successful load reassigns the field to the
     * response's own list and hands it to setNewData, so the object behind it changes on each
     * reload.
     */
    private List<NewCollectBean.DataBeanX.DataBean> lists = new ArrayList<>();
    private NewCollectionCourseAdapter mAdapter;
    MainActivity mainActivity;
    /**
     * These hold the title and type of the last row whose audio button was tapped, so the playing
     * card can reopen the same kind of audio fragment.
     */
    private String playing_title_str, typeid;
    /**
     * Holds the model number of the last type "2" row that was clicked, and is passed on to the
     * course outline or to the "emba" audio fragment.
     */
    private String model;

    /**
     * Becomes true on the first back press, and nothing shown here resets it, so only the first
     * press is consumed.
     */
    private boolean mHandledPress = false;

    /**
     * The host activity implements this so it knows which fragment to ask about back presses.
     */
    public static interface BackHandlerInterface {
        public void setSelectedFragment(CollectionCourseFragment selectedFragment);
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attach because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_new_collection, container, false);
    }

    @Override
    public void init() {
        // Assumes the views are already bound, and any exception, including a failed MainActivity
        // cast, is caught and printed, which leaves the screen only partly set up.
        try {
            mainActivity = (MainActivity) getActivity();

            gson = new Gson();
            swipeRefreshLayout.setColorSchemeResources(R.color.nv_color);
            back_rl.setOnClickListener(this);
            initAdapter();
            initRefreshLayout();
            // The spinner starts before the first request, and only onSuccess, onNoData or
            // onFailure stop it.
            swipeRefreshLayout.setRefreshing(true);

            // The receiver is registered on the activity, so onDestroy must unregister it or the
            // activity keeps a reference to this fragment.
            refreshListener = new RefreshReceiver();
            intentFilter = new IntentFilter();
            intentFilter.addAction("audio_close");
            intentFilter.addAction("audio_playing");
            getActivity().registerReceiver(refreshListener, intentFilter);

            // Passes false so no loading dialog appears, because the swipe spinner already shows
            // progress.
            initData(false);
            playing_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" reopens the "read" audio fragment and type "2" reopens "emba" with
                    // the stored model; with any other typeid, including null before an audio
                    // click, the tap does nothing.
                    if ("1".equals(typeid)){
                        mainActivity.showAudioFragment(playing_title_str, "", "", "0", "read", "");
                    }else if ("2".equals(typeid)){
                        mainActivity.showAudioFragment(playing_title_str, "", "", "0", "emba", model);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private IntentFilter intentFilter;

    /**
     * When isLoading is true a loading dialog is also shown, and the response callbacks dismiss it
     * together with the spinner.
     */
    private void initData(boolean isLoading) {
        try {
            if (isLoading) {
                showLoading();
            }
            swipeRefreshLayout.setRefreshing(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "like");
            jsonObject.put("user_id", AppSetting.getUserId());
            // Type "3" with no course_id lists the collection. The same "like" action with type
            // "2" and a course_id is sent by deliverCollect.
            jsonObject.put("type", "3");
            // Request code 0 sends the response to the list branch of onSuccess.
            HttpHelper4.myPostDataTask(0, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A pull gesture reloads the whole list without a dialog, because the spinner is already
     * visible.
     */
    private void initRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(false);
            }
        });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment itself is the adapter's click listener, which is how the item, audio, video
        // and collection buttons reach onClick.
        mAdapter = new NewCollectionCourseAdapter(getActivity(), lists, this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch, so only its two buttons close
     * it, and only the right button removes the course.
     */
    private void showAlert(final String id) {
        final UIAlertView dialog = new UIAlertView(getActivity(), "提示", "是否取消收藏", "取消", "确定");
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
                deliverCollect(id);
            }
        });

    }

    /**
     * Sends the same "like" action as the list request, but with type "2" and the course id.
     * Request code 3 makes onSuccess reload the full list instead of removing the row locally.
     */
    private void deliverCollect(String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "like");
            jsonObject.put("course_id", id);
            jsonObject.put("user_id", AppSetting.getUserId());
            jsonObject.put("type", "2");
            HttpHelper4.myPostDataTask(3, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Every row button carries its NewCollectBean.DataBeanX.DataBean as the view tag, so each
        // branch reads the row from v.getTag().
        switch (v.getId()) {
            case R.id.id_back_rl:
                getActivity().onBackPressed();
                break;
            case R.id.item_rl:
                try {
                    // A missing tag or a null typeid throws here, and the catch below swallows it,
                    // so the click does nothing.
                    NewCollectBean.DataBeanX.DataBean tag = (NewCollectBean.DataBeanX.DataBean) v.getTag();
                    String type_id = tag.getTypeid();
                    // Any playing fragment is removed before a new screen or audio fragment is
                    // opened.
                    MainActivity.mainActivity.removePlayingFragment();
                    if (type_id.equals("1")) {
                        Intent intent = new Intent(getActivity(), AliVideoPlayerActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID, tag.getId());
                        startActivity(intent);
                    } else if (type_id.equals("2")) {
                        // Only the course outline path checks connectivity; the video player for
                        // type "1" opens without this check.
                        if (MyUtils.isConnected(getActivity())) {
                            model = tag.getModel_num();
                            Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                            intent.putExtra(Constants.EXTRA_COURSE_ID, tag.getId());
                            intent.putExtra(Constants.EXTRA_COURSE_MODEL, model);
                            startActivity(intent);
                        } else {
                            ToastUtil.showLongToast("请检查网络是否连接");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.readmetting_audio:
                try {
                    NewCollectBean.DataBeanX.DataBean tag = (NewCollectBean.DataBeanX.DataBean) v.getTag();
                    // These are stored before the audio fragment opens, so a later tap on the
                    // playing card reuses this row's type, title and model.
                    typeid = tag.getTypeid();
                    playing_title_str = tag.getTitle();
                    playing_title.setText(playing_title_str);
                    MainActivity.mainActivity.removePlayingFragment();
                    if (typeid.equals("1")){
                        // isFastDoubleClick drops a second tap that comes too soon, so the audio
                        // fragment is not opened twice.
                        if (!AppSetting.getInstance().isFastDoubleClick()){
                            MainActivity.mainActivity.showAudioFragment2(tag.getTitle(), tag.getId(), tag.getTeacher_header(), "1", "read", "");
                        }

                    }else if (typeid.equals("2")){
                        model=tag.getModel_num();
                        if (!AppSetting.getInstance().isFastDoubleClick()){
                            MainActivity.mainActivity.showAudioFragment2(tag.getTitle(), tag.getId(), tag.getTeacher_header(), "1", "emba", model);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // This branch behaves like the item_rl branch: type "1" opens the video player, and
            // type "2" opens the course outline.
            case R.id.readmetting_video:
                try {
                    NewCollectBean.DataBeanX.DataBean tag = (NewCollectBean.DataBeanX.DataBean) v.getTag();
                    String type_id = tag.getTypeid();
                    MainActivity.mainActivity.removePlayingFragment();
                    if (type_id.equals("1")) {
                        Intent intent = new Intent(getActivity(), AliVideoPlayerActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID, tag.getId());
                        startActivity(intent);
                    } else if (type_id.equals("2")) {
                        if (MyUtils.isConnected(getActivity())) {
                            model=tag.getModel_num();
                            Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                            intent.putExtra(Constants.EXTRA_COURSE_ID, tag.getId());
                            intent.putExtra(Constants.EXTRA_COURSE_MODEL, model);
                            startActivity(intent);
                        } else {
                            ToastUtil.showLongToast("请检查网络是否连接");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Removal is confirmed through showAlert first, then sent by deliverCollect.
            case R.id.readmetting_collection:
                try {
                    NewCollectBean.DataBeanX.DataBean tag = (NewCollectBean.DataBeanX.DataBean) v.getTag();
                    showAlert(tag.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object response) throws JSONException {
        // 0: collected course list, 3: collection removed
        switch (requestCode) {
            // A result of "0" means the list loaded. Any other result clears the list and shows an
            // empty view with a "no collected courses" message.
            case 0:
                try {
                    NewCollectBean newCollectBean = gson.fromJson(response.toString(), NewCollectBean.class);
                    if (newCollectBean.getResult().equals("0")) {
                        lists = newCollectBean.getData().getData();
                        mAdapter.setNewData(lists);
                        swipeRefreshLayout.setRefreshing(false);
                        dismissLoading();
                    } else {
                        // This clears the list object the field currently holds, which after an
                        // earlier load is the previous response's list.
                        lists.clear();
                        mAdapter.setNewData(lists);
                        swipeRefreshLayout.setRefreshing(false);
                        dismissLoading();
                        // The empty view is inflated again with a null parent on each failed load
                        // and replaces the adapter's previous empty view.
                        final View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
                        TextView textView = (TextView) view1.findViewById(R.id.content);
                        textView.setText("您还没有收藏任何课程哦");
                        mAdapter.setEmptyView(view1);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // A removal that succeeded reloads the list from the server, so the removed row
            // disappears only once that reload arrives.
            case 3:
                initData(false);
                break;
        }
    }

    /**
     * With no data or a failure, only the progress indicators stop, and the rows already on screen
     * stay unchanged.
     */
    @Override
    public void onNoData(int requestCode) {
        swipeRefreshLayout.setRefreshing(false);
        dismissLoading();
    }

    @Override
    public void onFailure(int requestCode) {
        swipeRefreshLayout.setRefreshing(false);
        dismissLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Failing fast here means onStart can call backHandlerInterface without a null check.
        if (!(getActivity() instanceof BackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            backHandlerInterface = (BackHandlerInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers again on every start, so the host always points at the fragment that is
        // currently visible.
        backHandlerInterface.setSelectedFragment(this);
    }

    /**
     * Returns true on the first call and false on every later one. For example, the first back
     * press is consumed, and the second lets the host continue.
     */
    public boolean onBackPressed() {
        if (!mHandledPress) {
            mHandledPress = true;
            return true;
        }

        return false;
    }
    private RefreshReceiver refreshListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that init registered; if init failed before registering it,
        // this call throws.
        getActivity().unregisterReceiver(refreshListener);
        if (refreshListener != null) {
            refreshListener = null;
        }
    }

    /**
     * Reacts only to "audio_playing", which shows the card with an animated GIF, and
     * "audio_close", which hides it; other actions are ignored.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String act = intent.getAction();
                if ("audio_playing".equals(act)) {
                    playing_ll.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).asGif().load(R.mipmap.playing).into(playing_iv);
                } else if ("audio_close".equals(act)) {
                    playing_ll.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
