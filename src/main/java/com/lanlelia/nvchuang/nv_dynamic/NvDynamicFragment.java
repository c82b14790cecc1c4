/*
 * Lists published dynamics in an XListView that supports pull-to-refresh and load-more, fetching
 * them page by page with the articleList action. onRefresh resets page to 1 and onLoadMore
 * increments it before loadDynamics sends the request. onSuccess replaces the list for page 1 and
 * appends for later pages, while a failure steps page back so the same page is requested again.
 * DynamicEvents update a matching row's praise, collect or comment count in place. The broadcast
 * receiver and the EventBus registration are set up in onCreateView and removed in onDestroy.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.activity.MyActivitiesActivity;
import com.lanlelia.nvchuang.common.BadgeView;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.community.ActivitiesActivity;
import com.lanlelia.nvchuang.contact.CommunityClassesActivity;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.model.NvDynamicModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NvDynamicFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener, ResponseListener {
    @BindView(R.id.new_community_left_iv)
    ImageView newCommunityLeftIv;
    @BindView(R.id.new_community_middle_tv)
    TextView newCommunityMiddleTv;
    @BindView(R.id.new_community_left_bv)
    BadgeView newCommunityLeftBv;
    @BindView(R.id.new_community_left_rl)
    RelativeLayout newCommunityLeftRl;
    @BindView(R.id.new_community_right_first_btn)
    Button newCommunityRightFirstBtn;
    @BindView(R.id.new_community_right_btn)
    Button newCommunityRightBtn;
    @BindView(R.id.nv_dynamic_lv)
    XListView nvDynamicLv;

    /**
     * Registered for nvDynamicToTopAction in onCreateView and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    /**
     * Shared with MorePopupMenu and NvDynamicAdapter, which send their messages through it.
     */
    private Handler handler = new FragmentHandler(this);

    private View rootView;

    private List<NvDynamicModel> dynamicList;
    private NvDynamicAdapter adapter;
    private MorePopupMenu morePopup;
    /**
     * One-based number of the page being requested, sent as "p"; on failure it is stepped back to
     * the last page that loaded.
     */
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.nv_dynamic_view, null);
        ButterKnife.bind(this, rootView);
        // The check is needed because EventBus rejects a second registration of the same
        // subscriber, and the view can be created again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(MyApplication.nvDynamicToTopAction);
        getContext().registerReceiver(refreshReceiver, filter);

        initTopBar();
        loadDynamics();

        return rootView;
    }


    private void initTopBar() {
        page = 1;
        // The popup is anchored to the right button and shown from onClick.
        morePopup = new MorePopupMenu(getContext(), newCommunityRightBtn, handler, 0);

        newCommunityMiddleTv.setText(R.string.dynamic_text);
        // 左边图标隐藏
        newCommunityLeftIv.setVisibility(View.INVISIBLE);
        newCommunityLeftIv.setImageDrawable(getResources().getDrawable(R.mipmap.search_03));

        // Both right buttons end up invisible, but their click listeners are still set below.
        newCommunityRightFirstBtn.setVisibility(View.VISIBLE);
        newCommunityRightFirstBtn.setBackgroundResource(R.mipmap.nv_dynamic_publish_icon);
        newCommunityRightFirstBtn.setVisibility(View.INVISIBLE);
        newCommunityRightBtn.setBackgroundResource(R.mipmap.nv_dynamic_more_icon);
        newCommunityRightBtn.setVisibility(View.INVISIBLE);

        newCommunityRightFirstBtn.setOnClickListener(this);
        newCommunityRightBtn.setOnClickListener(this);

        adapter = new NvDynamicAdapter(getContext(), handler);
        // This fragment receives the list's refresh and load-more callbacks.
        nvDynamicLv.setXListViewListener(this);
        nvDynamicLv.setAdapter(adapter);
    }

    private void loadDynamics() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleList");
            // Sends the page number as a string; is_issue is always "1" here.
            jsonObject.put("p", String.valueOf(page));
            jsonObject.put("is_issue", "1");

            // This is the fragment's only request, so the response handlers ignore requestType and
            // use page instead.
            HttpRequest.send(0, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position 0 opens community activities with an empty community id. Position 1 opens the class
     * contact list with an empty school id and icon and a fixed title.
     */
    final void openCommunityPage(int position) {
        Intent intent = new Intent();
        switch (position) {
            case 0: {
                intent.setClass(getContext(), ActivitiesActivity.class);
                intent.putExtra(ActivitiesActivity.EXTRA_COMMUNITY_ID, "");
                break;
            }
            case 1: {
                intent.setClass(getContext(), CommunityClassesActivity.class);
                intent.putExtra(CommunityClassesActivity.SCHOOL_ID, "");
                intent.putExtra(CommunityClassesActivity.SCHOOL_NAME, "通讯录");
                intent.putExtra(CommunityClassesActivity.SCHOOL_ICON, "");
                break;
            }
        }

        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_community_right_first_btn: {
                Intent activityIntent = new Intent();
                activityIntent.setClass(getContext(), MyActivitiesActivity.class);
                // Started through the host activity rather than the fragment.
                getActivity().startActivity(activityIntent);
                break;
            }

            case R.id.new_community_right_btn: {
                morePopup.show();
                break;
            }
        }
    }

    @Override
    public void onSuccess(int requestType, Object object) {
        try {
            LogUtil.log("dynamic", "" + object);
            // The type token gives Gson the generic list type, so each element is parsed as an
            // NvDynamicModel.
            List<NvDynamicModel> tempList = gson.fromJson(object.toString(), new DynamicListTypeToken(this).getType());

            if (1 == page) {
                nvDynamicLv.stopRefresh();
                dynamicList = tempList;
            } else {
                nvDynamicLv.stopLoadMore();
                // A null page here throws, and the catch below treats that as no data.
                dynamicList.addAll(tempList);
            }

            adapter.setData(dynamicList);

            // 满一页（20条）时才允许继续加载
            if (tempList != null) {
                // For example, 20 or more rows means more may follow and load-more stays on. 7
                // rows, 0 rows or a null list switches load-more off.
                if (tempList.size() == 0) {
                    nvDynamicLv.setCanLoadMore(false);
                } else if (tempList.size() >= 20) {
                    nvDynamicLv.setCanLoadMore(true);
                } else {
                    nvDynamicLv.setCanLoadMore(false);
                }
            } else {
                nvDynamicLv.setCanLoadMore(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Parsing or append failures are handled like an empty reply, so the list still stops
            // its spinner and page is stepped back.
            onNoData(requestType);
        }
    }

    @Override
    public void onNoData(int requestType) {
        // On page 1 the refresh is marked failed and load-more is turned off. On later pages the
        // footer stops and page steps back: a failed page 3 leaves page at 2, so the next
        // load-more asks for page 3 again.
        if (1 == page) {
            nvDynamicLv.stopRefreshFailed();
            nvDynamicLv.setCanLoadMore(false);
        } else {
            nvDynamicLv.stopLoadMore();
        }

        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onNetworkError(int requestType) {
        // Same recovery as onNoData: a failed refresh is marked as failed, and a failed later page
        // is undone so it can be retried.
        if (1 == page) {
            nvDynamicLv.stopRefreshFailed();
            nvDynamicLv.setCanLoadMore(false);
        } else {
            nvDynamicLv.stopLoadMore();
        }

        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes onSuccess replace the whole list instead of appending.
        page = 1;
        loadDynamics();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so onSuccess sees the new page and appends; onNoData or
        // onNetworkError undoes it.
        page++;
        loadDynamics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log("nv dynamic fragment", "onDestroy");
        EventBus.getDefault().unregister(this);
        // Pairs with the registration in onCreateView.
        getContext().unregisterReceiver(refreshReceiver);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent dynamicEvent) {
        LogUtil.log("dynamic fragment event", "" + dynamicEvent.comment);
        // Every row whose id equals the event's relateId is updated, and then the adapter is told
        // once. Comment and reply events both set the comment count.
        if (dynamicList != null && dynamicEvent.comment != null && dynamicEvent.comment.getId() != null) {
            for (NvDynamicModel model : dynamicList) {
                if (dynamicEvent.comment.getRelateId().equals(model.getId())) {
                    if (CommentConstants.PRAISE_TYPE.equals(dynamicEvent.comment.getType())) {
                        model.setPraiseCount(dynamicEvent.comment.getCount());
                    } else if (CommentConstants.COLLECT_TYPE.equals(dynamicEvent.comment.getType())) {
                        model.setCollectCount(dynamicEvent.comment.getCount());
                    } else if (CommentConstants.COMMENT_TYPE.equals(dynamicEvent.comment.getType())) {
                        model.setCommentCount(dynamicEvent.comment.getCount());
                    } else if (CommentConstants.REPLY_TYPE.equals(dynamicEvent.comment.getType())) {
                        model.setCommentCount(dynamicEvent.comment.getCount());
                    }

                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
