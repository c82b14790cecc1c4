/*
 * Shows the downloaded-items screen by inflating its layout; init adds no behavior, so nothing
 * beyond the layout is set up.
 */
package com.lanlelia.yingchuang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseFragment;

public class DownloadedFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloaded, container, false);
    }

    @Override
    public void init() {

    }
}
