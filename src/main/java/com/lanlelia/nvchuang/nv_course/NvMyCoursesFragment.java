/*
 * Lists the user's courses page by page. onCreateView builds an XListView, attaches an adapter
 * that reports row choices through the handler, and loads page 1. Each load sends a courseMyList
 * request with the user id and page number, and the answer comes back through onSuccess, onNoData
 * or onNetworkError. All of these share the page field: refresh resets it to 1, load-more raises
 * it, and a failed load-more lowers it again.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The logged-in user's courses (courseMyList), 20 a page; a tap opens the course. */
public class NvMyCoursesFragment extends BaseFragment implements XListView.IXListViewListener, ResponseListener {
    /**
     * The shared instance handed out by getInstance, created on the first call.
     */
    private static NvMyCoursesFragment instance;

    private XListView listView;
    private NvCourseStoreAdapter1 adapter;
    private List<TotalMemberInfo> courses = new ArrayList<>();
    private int page = 1;

    public static NvMyCoursesFragment getInstance() {
        if (instance == null) {
            instance = new NvMyCoursesFragment();
        }
        return instance;
    }

    /**
     * The adapter sends message 0 with a TotalMemberInfo, and the course's id and title go to the
     * detail screen as extras. Any other message, or any message after the fragment has lost its
     * context, is dropped.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && msg.obj instanceof TotalMemberInfo && getContext() != null) {
                TotalMemberInfo info = (TotalMemberInfo) msg.obj;
                Intent intent = new Intent(getContext(), NvMyCourseDetailActivity.class);
                intent.putExtra(NvMyCourseDetailActivity.EXTRA_COURSE_ID, info.getId());
                intent.putExtra(NvMyCourseDetailActivity.EXTRA_COURSE_TITLE, info.getTitle());
                startActivity(intent);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new XListView(getContext());
        adapter = new NvCourseStoreAdapter1(getContext(), handler);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // A recreated view starts again from page 1, even if more pages had been loaded before.
        page = 1;
        load();
        return listView;
    }

    private void load() {
        try {
            JSONObject json = new JSONObject();
            json.put("action", "courseMyList");
            json.put("user_id", MyApplication.getUid());
            json.put("p", String.valueOf(page));
            HttpRequest.send(0, json.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        page++;
        load();
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // The response text is parsed as a JSON array of course entries.
        List<TotalMemberInfo> list = gson.fromJson(data.toString(), new TypeToken<List<TotalMemberInfo>>() {
        }.getType());
        if (page == 1) {
            courses.clear();
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        if (list != null) {
            courses.addAll(list);
        }
        // A full page of 20 or more entries leaves load-more on; 7 entries, or a null parse
        // result, turn it off.
        listView.setCanLoadMore(list != null && list.size() >= 20);
        adapter.setMemberInfos(courses);
    }

    @Override
    public void onNoData(int requestCode) {
        stop();
    }

    @Override
    public void onNetworkError(int requestCode) {
        stop();
    }

    private void stop() {
        // A failed first page keeps whatever list was already shown.
        if (page == 1) {
            listView.stopRefreshFailed();
        } else {
            listView.stopLoadMore();
            // Undoes onLoadMore's increment: if page 3 fails, page returns to 2, and the next
            // load-more asks for page 3 again.
            page--;
        }
        listView.setCanLoadMore(false);
    }
}
