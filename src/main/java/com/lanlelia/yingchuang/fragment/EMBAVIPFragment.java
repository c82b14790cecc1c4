/*
 * Shows a header of three text tabs over one frame in which three child fragments are stacked, and
 * keeps one of them visible. init fetches or creates the children, colours the tabs, hooks up the
 * click listener, adds any child not yet added, and then commits a show/hide transaction. Each tab
 * click sets currentPage to 0, 1 or 2 and repeats the colouring and the show/hide step.
 * currentPage is the single state that both the header colours and the visible child follow.
 */
package com.lanlelia.yingchuang.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseFragment;

/**
 * Function: EMBA会员Fragment
 */

public class EMBAVIPFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.id_container)
    FrameLayout container;


    /**
     * 当前的页面
     */
    private int currentPage = 0;
    /**
     * Obtained in init and afterwards only shown or hidden, never replaced.
     */
    private FirstEMBAFragment firstEMBAFragment;
    /**
     * Like the first child, this is found by tag or created in initfragments before init adds it.
     */
    private SecondFragment secondFragment;
    private ThirdFragment thirdFragment;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_embavi, container, false);

        return view;
    }

    @Override
    public void init() {
        // Must run first, because the add and show/hide steps below use the three child fields and
        // would fail on null.
        initfragments();
        initView();
        setListeners();

        // All three children are stacked in the same container through this fragment's child
        // fragment manager. Which one is visible is decided only by show/hide in initFragmentView.
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        // isAdded prevents adding an instance that initfragments found again by tag in the child
        // fragment manager; adding a fragment that is already added throws.
        if (!firstEMBAFragment.isAdded()) {
            // The tags first, second and third must match the ones looked up in initfragments, or
            // existing children would not be found and duplicates would be stacked in the
            // container.
            mFragmentTransaction.add(R.id.id_container, firstEMBAFragment, "first");
        }
        if (!secondFragment.isAdded()) {
            mFragmentTransaction.add(R.id.id_container, secondFragment, "second");
        }
        if (!thirdFragment.isAdded()) {
            mFragmentTransaction.add(R.id.id_container, thirdFragment, "third");
        }
        mFragmentTransaction.commit();
        // This is a second transaction committed after the add; commits are applied in order, so
        // the show and hide act on fragments that are already added.
        initFragmentView();
    }

    /**
     * 初始化子fragment
     */
    private void initfragments() {
        // Existing children are looked up by tag first so that one already in the manager is
        // reused; only the missing ones are created new.
        FragmentManager fm = getChildFragmentManager();
        firstEMBAFragment = (FirstEMBAFragment) fm.findFragmentByTag("first");
        secondFragment = (SecondFragment) fm.findFragmentByTag("second");
        thirdFragment = (ThirdFragment) fm.findFragmentByTag("third");
        if (firstEMBAFragment == null) {
            firstEMBAFragment = new FirstEMBAFragment();
        }
        if (secondFragment == null) {
            secondFragment = new SecondFragment();
        }
        if (thirdFragment == null) {
            thirdFragment = new ThirdFragment();
        }
    }

    private void initFragmentView() {
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        // Any currentPage other than 0, 1 or 2 matches no branch and commits an empty transaction,
        // so visibility stays as it was.
        if (currentPage == 0) {
            mFragmentTransaction.show(firstEMBAFragment);
            mFragmentTransaction.hide(secondFragment);
            mFragmentTransaction.hide(thirdFragment);
        } else if (currentPage == 1) {
            mFragmentTransaction.hide(firstEMBAFragment);
            mFragmentTransaction.show(secondFragment);
            mFragmentTransaction.hide(thirdFragment);
        } else if (currentPage == 2) {
            mFragmentTransaction.hide(firstEMBAFragment);
            mFragmentTransaction.hide(secondFragment);
            mFragmentTransaction.show(thirdFragment);
        }
        mFragmentTransaction.commit();
    }


    private void initView() {

        // Uses the same mapping as initFragmentView: 0 highlights tvFirst, 1 tvSecond and 2
        // tvThird, and the selected tab is always the first argument.
        if (currentPage == 0) {
            setViewStyle(tvFirst, tvSecond, tvThird);
        } else if (currentPage == 1) {
            setViewStyle(tvSecond, tvFirst, tvThird);
        } else if (currentPage == 2) {
            setViewStyle(tvThird, tvFirst, tvSecond);
        }
    }

    /**
     * 设置头部的样式
     *
     * @param checkedView    选中的view
     * @param uncheckedView  未选中的view
     * @param uncheckedView1 未选中的view
     */
    private void setViewStyle(TextView checkedView, TextView uncheckedView, TextView uncheckedView1) {
        // The selected tab gets the first colour and both others the second, so every call
        // recolours all three and leaves no stale highlight.
        checkedView.setTextColor(Color.parseColor("#c81b1b"));
        uncheckedView.setTextColor(Color.parseColor("#333333"));
        uncheckedView1.setTextColor(Color.parseColor("#333333"));
    }


    private void setListeners() {
        // All three tabs share this fragment as their listener, and onClick tells them apart by
        // view id.
        tvFirst.setOnClickListener(this);
        tvSecond.setOnClickListener(this);
        tvThird.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Example: tapping tvThird sets currentPage to 2, colours tvThird as selected, hides the
        // first two children and shows the third. Ids other than the three tabs match no case and
        // change nothing.
        switch (v.getId()) {
            case R.id.tv_first:
                currentPage = 0;
                initView();
                initFragmentView();
                break;
            case R.id.tv_second:
                currentPage = 1;
                initView();
                initFragmentView();
                break;
            case R.id.tv_third:
                currentPage = 2;
                initView();
                initFragmentView();
                break;
        }
    }


}
