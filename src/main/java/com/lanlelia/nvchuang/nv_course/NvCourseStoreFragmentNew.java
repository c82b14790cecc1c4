/*
 * Shows a paged course list with one fixed header view on top. initView sets the title, adapter
 * and header, resets pageIndex to 1 and registers the list listener. onCreateView then requests
 * the page through HttpRequester with request code 0. onSuccess reads a "data" object from the
 * reply, puts its "free" items ahead of its "member" items, parses them with gson and feeds the
 * adapter. onNoData, onFailure and any parse error stop the list's loading state and step a page
 * above 1 back.
 */
package com.lanlelia.nvchuang.nv_course;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.utils.HttpRequester;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.ResponseListener2;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Remark : 铁杆会员
 ***/
public class NvCourseStoreFragmentNew extends BaseFragment implements IXListViewListener,
        ResponseListener2 {

    @BindView(R.id.nv_course_store_lv) XListView nvCourseStoreLv;
    private TextView titleView;
    private View rootView;
    private NvCourseStoreAdapter1 adapter;
    /**
     * Stays 0 until initView sets it to 1.
     */
    private int pageIndex;
    List<TotalMemberInfo> memberList;
    private View headerView;
    /**
     * Counts initView runs; onDestroy in this class does not reset it.
     */
    private int headerAddedCount = 0;

    private Handler handler = new FragmentNewHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept root is returned again, and initView runs on it again.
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
        // Joins each element's JSON text with commas, wraps it in brackets and parses it back. For
        // example, [{"a":1}] and [{"b":2}] give [{"a":1},{"b":2}].
        StringBuffer sb = new StringBuffer();
        try {
            if (array1.length() > 0 && array2.length() > 0) {

                int j = array1.length();
                for (int i = 0; i < j; i++) {
                    // Elements must be JSONObjects; any other element throws ClassCastException
                    // and the catch returns null.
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
        adapter = new NvCourseStoreAdapter1(getContext(), handler);
        nvCourseStoreLv.setAdapter(adapter);

        // A new header is inflated on every initView call.
        headerView = View.inflate(getActivity(),R.layout.newheadlayout,null);
        View headIcon = headerView.findViewById(R.id.newheadicon); // 铁杆会员头icon
        headerAddedCount++;
        // Only the first initView of this instance attaches a header, because the count is never
        // reset here. A later call's fresh header stays detached.
        if (headerAddedCount == 1) {
            nvCourseStoreLv.addHeaderView(headerView);
        }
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
        // Advanced before the request; onNoData and onFailure step it back so the page is asked
        // for again.
        pageIndex++;
        requestCourseList();

    }

    private void requestCourseList(){
        try {
            JSONObject jsonObject = new JSONObject();
            // Requests courseListV3 with typeid 2: page pageIndex, 20 rows.
            jsonObject.put("action", "courseListV3");
            jsonObject.put("typeid", "2");
            jsonObject.put("p", String.valueOf(pageIndex));
            jsonObject.put("row", "20");
            LogUtil.log("courseStoreList",""+jsonObject);
            HttpRequester.request(0, jsonObject.toString(), this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        LogUtil.log("course store", "" + response);
        Log.e("铁杆会员返回的数据",""+response);
        try {

            JSONObject responseJson = new JSONObject(response.toString());
            // getString returns the value as text, so the re-parse below works whether "data"
            // arrives as a JSON string or as a nested object. A missing key throws and goes to
            // onFailure.
            java.lang.String dataJSONArray = responseJson.getString("data");
            Log.e("从data返回数据",""+ dataJSONArray);

            JSONObject dataObject = new JSONObject(dataJSONArray);

            // Despite the variable names, valueJSONArray holds "free" and freeValueJSONArray holds
            // "member".
            JSONArray valueJSONArray = dataObject.getJSONArray("free");
            JSONArray freeValueJSONArray = dataObject.getJSONArray("member");

            // The merged order is free items first, then member items. When one array is empty,
            // the other is used as it is.
            JSONArray finalJSONArray = valueJSONArray.length() == 0 ? freeValueJSONArray
                    : freeValueJSONArray.length() == 0 ? valueJSONArray
                    : mergeJsonArrays(valueJSONArray, freeValueJSONArray);

            // A null merge result throws here. The catch then stops the spinners and steps the
            // page back.
            List<TotalMemberInfo> freeInfos = gson.fromJson(finalJSONArray.toString(),
                    new CourseMemberTypeTokenNew(this).getType());
            if(1 == pageIndex){
                nvCourseStoreLv.stopRefresh();
                memberList = freeInfos;
            }else {
                nvCourseStoreLv.stopLoadMore();
                memberList.addAll(freeInfos);
            }
            // The adapter receives the whole accumulated list.
            adapter.setMemberInfos(memberList);

            // The size checks use the page just received, so a short page turns load more off.
            if (null != freeInfos){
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
            // Parse errors take the failure path: the loading state stops and a page above 1 is
            // stepped back.
            onFailure(requestCode);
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
        // For example, a failed page 3 returns pageIndex to 2, so the next onLoadMore asks for 3
        // again.
        if(pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Same handling as onNoData.
        LogUtil.log("course store", "failure");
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
