/*
 * Shows in-progress downloads in a RecyclerView and tracks which rows the user has ticked. The
 * fragment creates positionSet and passes that same set to DownloadingAdapter, so both see the
 * ticked positions. Checkbox taps reported by the adapter toggle entries here through addOrRemove.
 */
package com.lanlelia.yingchuang.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.DownloadingAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.download.MicDownloadMediaInfo;
import com.lanlelia.yingchuang.download.OnItemListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DownloadingFragment extends BaseFragment implements View.OnClickListener {
    private List<MicDownloadMediaInfo> downloadingList = new ArrayList<>();
    private DownloadingAdapter downloadingAdapter;
    RecyclerView rvdownloading;
    LinearLayout bottom_ll;
    TextView tv_allcheck;
    CheckBox cb_allcheck;
    TextView tv_delete;

    /**
     * Positions of the rows currently ticked; created in init, so it is null until init runs.
     */
    private HashSet<Integer> positionSet;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloading, container, false);
    }

    @Override
    public void init() {
        positionSet = new HashSet<>();
        initDownloadingAdapter();

    }


    private void initDownloadingAdapter() {
        // The adapter receives downloadingList, which starts empty in this class.
        downloadingAdapter = new DownloadingAdapter(downloadingList, getContext(), DownloadingFragment.this, positionSet);
        rvdownloading.setLayoutManager(new LinearLayoutManager(getContext()));
        rvdownloading.setAdapter(downloadingAdapter);
        downloadingAdapter.setOnItemListener(new OnItemListener() {
            @Override
            public void checkBoxClick(int position) {
                addOrRemove(position);
            }
        });
    }


    private void addOrRemove(int position) {
        // Unticking a row also clears the select-all checkbox and resets its label to "全选", since
        // not every row is ticked any more. Ticking a row leaves both unchanged. With rows 0 and 1
        // ticked, tapping row 1 leaves {0} and unchecks select-all.
        if (positionSet.contains(position)) {
            positionSet.remove(position);
            cb_allcheck.setChecked(false);
            tv_allcheck.setText("全选");
        } else {
            positionSet.add(position);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
