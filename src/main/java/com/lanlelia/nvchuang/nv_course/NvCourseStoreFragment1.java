/*
 * Shows a paged course list built from two arrays in each reply. onCreateView keeps one inflated
 * root, binds it, and lets initView set the title, adapter, list listener and page 1. It then
 * requests the page through HttpRequest with request code 0. Replies arrive at onSuccess, which
 * puts the "free" items ahead of the "member" items, parses them with gson and feeds the adapter.
 * onNoData, onNetworkError and any parse error stop the list's loading state and step a page above
 * 1 back.
 */
package com.lanlelia.nvchuang.nv_course;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NvCourseStoreFragment1 extends BaseFragment implements IXListViewListener,
        ResponseListener {

    @BindView(R.id.nv_course_store_lv) XListView nvCourseStoreLv;
    private TextView titleView;
    private View rootView;
    private NvCourseStoreAdapter1 adapter;
    /**
     * Stays 0 until initView sets it to 1, which happens before the first request.
     */
    private int pageIndex;
    List<TotalMemberInfo> memberList;

    private Handler handler = new Fragment1Handler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing root is reused, so ButterKnife rebinds to the same views and initView runs
        // on them again.
        if (rootView != null) {

        } else {
            rootView = View.inflate(getContext(), R.layout.nv_course_store_view1, null);
        }
        ButterKnife.bind(this, rootView);

        initView();

        requestCourseList();
        return rootView;
    }


    /**
     * 将两个JSONArray的元素依次合并为一个JSONArray，任一数组为空时返回null
     */
    public static JSONArray mergeJsonArrays(JSONArray array1, JSONArray array2) {
        // Builds the merged array as text: each element's JSON, comma-separated, then wrapped in
        // brackets and parsed back. For [{"a":1}] and [{"b":2}] the text becomes
        // [{"a":1},{"b":2}].
        StringBuffer sb = new StringBuffer();
        try {
            if (array1.length() > 0 && array2.length() > 0) {

                int j = array1.length();
                for (int i = 0; i < j; i++) {
                    // Each element must be a JSONObject; any other element throws
                    // ClassCastException and the catch returns null.
                    JSONObject obj = (JSONObject) array1.get(i);
                    if (i == j - 1) {
                        sb.append(obj.toString());
                    } else {
                        sb.append(obj.toString()).append(",");

                    }
                }

                int k = array2.length();

                if (k > 0) {
                    sb.append(",");
                }

                for (int i = 0; i < k; i++) {
                    JSONObject obj = (JSONObject) array2.get(i);
                    if (i == k - 1) {
                        sb.append(obj.toString());
                    } else {
                        sb.append(obj.toString()).append(",");
                    }
                }
                // The brackets are added only now, once both arrays have been joined.
                sb.insert(0, "[").append("]");
                JSONArray resultArray = new JSONArray(sb.toString());
                return resultArray;
            }
        } catch (Exception e) {
            return null;
        }

        // Reached when either array is empty.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    private void initView(){
        titleView = (TextView) rootView.findViewById(R.id.middle_tv);
        titleView.setText(R.string.main_menu_nv_course);

        // The adapter gets the handler; memberList is handed to it on each success.
        adapter = new NvCourseStoreAdapter1(getContext(), handler);
        nvCourseStoreLv.setAdapter(adapter);
        pageIndex = 1;
        nvCourseStoreLv.setXListViewListener(this);
    }



    @Override
    public void onRefresh() {
        // Back to page 1; onSuccess then replaces memberList with that page.
        pageIndex = 1;
        requestCourseList();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced first. onNoData and onNetworkError roll it back so the page is retried.
        pageIndex++;
        requestCourseList();

    }

    private void requestCourseList(){
        try {
            JSONObject jsonObject = new JSONObject();
            // Requests courseListV2 with typeid 2: page pageIndex, 20 rows, sent with request code
            // 0.
            jsonObject.put("action", "courseListV2");
            jsonObject.put("typeid", "2");
            jsonObject.put("p", String.valueOf(pageIndex));
            jsonObject.put("row", "20");
            LogUtil.log("courseStoreList",""+jsonObject);
            HttpRequest.send(0, jsonObject.toString(), this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        LogUtil.log("course store", "" + response);
        Log.e("铁杆会员返回数据",""+response);
        try {
            JSONObject responseJson = new JSONObject(response.toString());
            // Both "member" and "free" must be present; a missing key throws, and the catch
            // reports it as no data.
            JSONArray valueJSONArray = responseJson.getJSONArray("member");

            JSONArray freeValueJSONArray = responseJson.getJSONArray("free");

            // If either array is empty, the other array is used as it is, because the merge returns
            // null in that case.
            JSONArray finalJSONArray = freeValueJSONArray.length() == 0 ? valueJSONArray
                    : valueJSONArray.length() == 0 ? freeValueJSONArray
                    : mergeJsonArrays(freeValueJSONArray, valueJSONArray);

            // The list keeps the merged order: free items first, then member items.
            List<TotalMemberInfo> freeInfos = gson.fromJson(finalJSONArray.toString(),
                    new CourseMemberTypeTokenV2(this).getType());
            // Page 1 replaces the list and later pages append. The size checks below use the
            // size of this page, so a page with fewer than 20 items disables load more.
            if(1 == pageIndex){
                nvCourseStoreLv.stopRefresh();
                memberList = freeInfos;
            }else {
                nvCourseStoreLv.stopLoadMore();
                memberList.addAll(freeInfos);
            }
            // The adapter always receives the whole accumulated list, not just this page.
            adapter.setMemberInfos(memberList);

            if (null != memberList){
                if(freeInfos.size() == 0){
                    nvCourseStoreLv.setCanLoadMore(false);
                }else if (freeInfos.size() >= 20){
                    nvCourseStoreLv.setCanLoadMore(true);
                }else {
                    nvCourseStoreLv.setCanLoadMore(false);
                }
            }else {
                nvCourseStoreLv.setCanLoadMore(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any parse error is treated as no data: the list stops loading and a page above 1 is
            // stepped back.
            onNoData(requestCode);
        }
    }

    @Override
    public void onNoData(int requestCode) {
        LogUtil.log("course store", "no data");
        // Page 1 ends in a failed refresh; later pages end the load-more state.
        if(1 == pageIndex){
            nvCourseStoreLv.stopRefreshFailed();
        }else {
            nvCourseStoreLv.stopLoadMore();
        }
        // If page 3 fails, pageIndex drops to 2 and the next onLoadMore asks for 3 again.
        if(pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onNetworkError(int requestCode) {
        LogUtil.log("course store", "failure");
        // Same handling as onNoData.
        if(1 == pageIndex){
            nvCourseStoreLv.stopRefreshFailed();
        }else {
            nvCourseStoreLv.stopLoadMore();
        }
        if(pageIndex > 1) {
            pageIndex--;
        }
    }
}
