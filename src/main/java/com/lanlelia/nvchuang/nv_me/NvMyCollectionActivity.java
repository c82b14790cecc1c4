/*
 * Shows the user's collected courses and articles in a paged XListView and lets rows be opened or
 * their collect state changed. requestCollections sends articleCourseCollectList for pageIndex
 * (request code 0). Page 1 replaces collectionList and later pages append to it; every received
 * item is marked collected with state "1" before the adapter gets the list. onRefresh resets
 * pageIndex to 1 and onLoadMore advances it, while a failed load steps it back. requestCollectEdit
 * sends a state change (code 1), whose reply updates the matching items in place, and openDetail
 * opens a course or article detail screen for a row.
 */
package com.lanlelia.nvchuang.nv_me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.NvDeliverResponseModel;
import com.lanlelia.nvchuang.model.NvMeMyCollectionModel;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreDetailActivity;
import com.lanlelia.nvchuang.nv_dynamic.NvDynamicDetailActivity;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONObject;

/**
 *  我的收藏页面
 */

public class NvMyCollectionActivity extends BaseActivity2 implements View.OnClickListener,
        IXListViewListener, ResponseListener {

    @BindView(R.id.leftTextBtn)
    Button leftTextBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.rightTextBtn)
    Button rightTextBtn;
    @BindView(R.id.statusViewDisable)
    View statusViewDisable;
    @BindView(R.id.titleLayout_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.nv_my_collection_lv)
    XListView nvMyCollectionLv;

    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;


    private NvMeMyCollectionAdapter adapter;
    /**
     * Null until the first page arrives, and openDetail starts nothing while it is null. Both the
     * paging code and the collect-state replies work on this one list.
     */
    List<NvMeMyCollectionModel> collectionList;
    /**
     * 1-based page number sent as "p". It is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int pageIndex;
    private Handler handler = new CollectionHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_my_collection_view);
        ButterKnife.bind(this);

        initViews();
        requestCollections();
    }

    private void initViews() {
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        middleTv.setText(getResources().getString(R.string.nv_me_my_collection));
        pageIndex = 1;
        adapter = new NvMeMyCollectionAdapter(this, handler);
        nvMyCollectionLv.setAdapter(adapter);
        nvMyCollectionLv.setXListViewListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            default:
                break;
        }
    }


    public void openDetail(int position) {
        Intent intent = new Intent();
        // position indexes collectionList directly, so it must be a row of the current list.
        if (collectionList != null) {
            // Type "1" opens the course store detail with id, title and free flag. Any other type,
            // null included, opens the article detail with its URL and the comment, praise and
            // collect counts.
            if (collectionList.get(position).getType() != null && "1".equals(collectionList.get(position).getType())) {
                intent.setClass(NvMyCollectionActivity.this, NvCourseStoreDetailActivity.class);
                intent.putExtra(NvCourseStoreDetailActivity.courseIdExtra, collectionList.get(position).getId());
                intent.putExtra(NvCourseStoreDetailActivity.titleExtra, collectionList.get(position).getTitle());
                intent.putExtra(NvCourseStoreDetailActivity.freeExtra, collectionList.get(position).getIsFree());
            } else {
                intent.setClass(NvMyCollectionActivity.this, NvDynamicDetailActivity.class);
                intent.putExtra(NvDynamicDetailActivity.dynamicId, collectionList.get(position).getId());
                intent.putExtra(NvDynamicDetailActivity.dynamicTitle, collectionList.get(position).getTitle());
                intent.putExtra(NvDynamicDetailActivity.dynamicUrl, collectionList.get(position).getUrl());
                intent.putExtra(NvDynamicDetailActivity.dynamicCommentsCounts, collectionList.get(position).getCommentsCount());
                intent.putExtra(NvDynamicDetailActivity.dynamicPraiseCounts, collectionList.get(position).getPraiseCount());
                intent.putExtra(NvDynamicDetailActivity.dynamicCollectCounts, collectionList.get(position).getCollectCount());
            }

            startActivity(intent);
        }
    }

    /**
     * 修改收藏状态
     * @param id
     * @param type
     * @param state
     */
    public void requestCollectEdit(String id, String type, String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCourseCollectEdit");
            jsonObject.put("relate_id", id);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", type);
            LogUtil.log("deliverCollect", jsonObject + "");
            // Code 1 routes the reply to the collect-state branch of onSuccess.
            HttpRequest.send(1, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求收藏列表
     */
    private void requestCollections() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCourseCollectList");
            jsonObject.put("user_id", MyApplication.getUid());
            // Sent as a string, for example "2" for the second page.
            jsonObject.put("p", String.valueOf(pageIndex));
            LogUtil.log("my collection data", jsonObject + "");
            HttpRequest.send(0, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int what, Object object) {
        try {
            switch (what) {
                case 0:
                    try {
                        if (loadingLayout.getVisibility() == View.VISIBLE) {
                            loadingLayout.setVisibility(View.GONE);
                        }

                        try {
                            List<NvMeMyCollectionModel> receivedList = JsonUtil.fromJson(object.toString(), new CollectionListType(this).getType());

                            // Every row in this list is a collected item, so each gets state "1".
                            // A null parse result throws here and goes to the catch below, which
                            // shows the data-error text.
                            for (NvMeMyCollectionModel nvMeMyCollectionModel : receivedList) {
                                nvMeMyCollectionModel.setCollectState("1");
                            }
                            // Example: a refresh sets pageIndex to 1 and its reply replaces the
                            // list. The first load-more sets 2, and its 20 items are appended
                            // after page 1's 20, giving 40 rows.
                            if (1 == pageIndex) {
                                nvMyCollectionLv.stopRefresh();
                                collectionList = receivedList;
                            } else {
                                nvMyCollectionLv.stopLoadMore();
                                collectionList.addAll(receivedList);
                            }
                            adapter.setItems(collectionList);


                            if (collectionList != null) {

                                // An empty page ends paging. On page 1 it also means nothing is
                                // collected; on a later page the rows already shown stay.
                                if (receivedList.size() == 0) {
                                    nvMyCollectionLv.setCanLoadMore(false);
                                    if (pageIndex == 1) {
                                        loadingFailLayout.setVisibility(View.VISIBLE);
                                        failTxt.setText(R.string.nv_no_data);
                                    }
                                } else {
                                    // A page of 20 or more items keeps load-more on, fewer turn it
                                    // off. The fail layout is hidden either way.
                                    if (receivedList.size() >= 20) {
                                        nvMyCollectionLv.setCanLoadMore(true);
                                        if (loadingFailLayout.getVisibility() == View.VISIBLE) {
                                            loadingFailLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        nvMyCollectionLv.setCanLoadMore(false);
                                        if (loadingFailLayout.getVisibility() == View.VISIBLE) {
                                            loadingFailLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                nvMyCollectionLv.setCanLoadMore(false);
                                loadingFailLayout.setVisibility(View.VISIBLE);
                                failTxt.setText(R.string.nv_data_error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Stops the indicator that started this request: refresh for page 1,
                            // load-more otherwise.
                            if (1 == pageIndex) {
                                nvMyCollectionLv.stopRefresh();
                            } else {
                                nvMyCollectionLv.stopLoadMore();
                            }
                            loadingFailLayout.setVisibility(View.VISIBLE);
                            failTxt.setText(R.string.nv_data_error);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        NvDeliverResponseModel nvDeliverResponseModel = JsonUtil.fromJson(object.toString(), NvDeliverResponseModel.class);
                        // The reply must carry both id and state. Every row with that id takes the
                        // returned state, and then the list is redrawn.
                        if (nvDeliverResponseModel != null && nvDeliverResponseModel.getState() != null && nvDeliverResponseModel.getId() != null) {
                            for (NvMeMyCollectionModel nvMeMyCollectionModel: collectionList) {
                                if (nvMeMyCollectionModel.getId().equals(nvDeliverResponseModel.getId())) {
                                    nvMeMyCollectionModel.setCollectState(nvDeliverResponseModel.getState());
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoData(int what) {
        switch (what) {
            case 0:
                if (1 == pageIndex) {
                    // On page 1 the fail layout appears only while the first-load spinner is still
                    // up, so a failed pull-to-refresh keeps the rows already shown.
                    nvMyCollectionLv.stopRefreshFailed();
                    if (loadingLayout.getVisibility() == View.VISIBLE) {
                        loadingLayout.setVisibility(View.GONE);
                        loadingFailLayout.setVisibility(View.VISIBLE);
                        failTxt.setText(R.string.nv_no_data);
                    }
                }
                else {
                    nvMyCollectionLv.stopLoadMore();
                }
                // Stepping back undoes the increment from onLoadMore, so the next load-more asks
                // for the same page again. A failed page 3 leaves pageIndex at 2, and the next
                // attempt asks for 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkError(int what) {
        switch (what) {
            case 0:
                if (1 == pageIndex) {
                    // Same handling as onNoData, except that a failed first load shows the
                    // data-error text.
                    nvMyCollectionLv.stopRefreshFailed();
                    if (loadingLayout.getVisibility() == View.VISIBLE) {
                        loadingLayout.setVisibility(View.GONE);
                        loadingFailLayout.setVisibility(View.VISIBLE);
                        failTxt.setText(R.string.nv_data_error);
                    }
                } else {
                    nvMyCollectionLv.stopLoadMore();
                }
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the reply replaces the list instead of appending.
        pageIndex = 1;
        requestCollections();
    }

    @Override
    public void onLoadMore() {
        // Incremented before sending because requestCollections reads pageIndex; onNoData and
        // onNetworkError undo it on failure.
        pageIndex++;
        requestCollections();
    }
}
