/*
 * Reuses the EMBA row binding for the home page's new EMBA list. NmbaBean extends MbaBean, so each
 * row binds and responds to clicks exactly as an EMBA row does.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;

import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.bean.HomePageBean;

import java.util.List;

/**
 * 首页新EMBA课程列表：与EMBA课程列表相同
 */
public class HomeNewEmbaAdapter extends HomeEMBAListAdapter {

    public HomeNewEmbaAdapter(Context context, List<HomePageBean.NmbaBean> list, MainActivity mainActivity) {
        super(context, list, mainActivity);
    }
}
