/*
 * Hosts two tabs, built from VideoHistoryRecordsFragment and AudioHistoryRecordsFragment, in a
 * ViewPager linked to a TabLayout. The host activity must implement BackHandlerInterface: onCreate
 * checks this and throws otherwise, and onStart registers this fragment with it. The layout's back
 * control forwards to the activity's onBackPressed.
 */
package com.lanlelia.yingchuang.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.FragmentAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

//视频音频看过的历史记录
public class HistoryRecordsFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.id_back_rl)
    RelativeLayout back_rl;
    @BindView(R.id.xTablayout)
    TabLayout tabLayout;
    protected BackHandlerInterface backHandlerInterface;
    List<BaseFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_records, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked in onCreate, so a host without the interface fails at once with
        // ClassCastException rather than later in onStart.
        if (!(getActivity() instanceof BackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            backHandlerInterface = (BackHandlerInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start, so the host holds whichever instance started last.
        backHandlerInterface.setSelectedFragment(this);
    }

    private boolean mHandledPress = false;

    /**
     * The first call sets the flag and returns true. Every later call on the same instance returns
     * false.
     */
    public boolean onBackPressed() {
        if (!mHandledPress) {
            mHandledPress = true;
            return true;
        }
        return false;
    }

    @Override
    public void init() {
        initViewPager();
        back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    private void initViewPager() {
        // Both lists are cleared before refilling, so running init again on the same instance
        // still gives exactly two tabs.
        titles.clear();
        fragments.clear();
        titles.add("视频");
        titles.add("音频");
        fragments.add(new VideoHistoryRecordsFragment());
        fragments.add(new AudioHistoryRecordsFragment());
        // Uses the child fragment manager because the pages live inside this fragment.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        // setupWithViewPager builds the tabs from the pager adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    public interface BackHandlerInterface {
        void setSelectedFragment(HistoryRecordsFragment backHandledFragment);
    }

}
