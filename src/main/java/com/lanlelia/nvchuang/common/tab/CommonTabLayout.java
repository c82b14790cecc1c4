/*
 * A horizontal tab bar built from tab entities that can also switch fragments in a container.
 * setTabData comes first: it adds every given fragment to the container hidden in one transaction,
 * rebuilds one equal-width tab view per entity and selects tab 0. setCurrentTab recolours each
 * tab's icon and title and, when fragments were given, shows the chosen fragment and hides the
 * rest. A tap on a tab calls it and then notifies the listener, or reports a reselect when that
 * tab is already current.
 */
package com.lanlelia.nvchuang.common.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.tab.listener.CustomTabEntity;
import com.lanlelia.nvchuang.common.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A bottom tab bar: one icon-and-title tab per entity. With setTabData's fragments it shows the
 * chosen tab's fragment in the container (the others are hidden, not removed).
 */
public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> entities = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private OnTabSelectListener listener;
    /**
     * -1 means no tab is selected yet; setCurrentTab ignores a position equal to this value.
     */
    private int currentTab = -1;

    public CommonTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentManager fm, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.fragmentManager = fm;
        this.fragments = fragments;
        // Adding all fragments hidden up front means a later tab switch only toggles visibility
        // instead of adding or replacing fragments.
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment).hide(fragment);
        }
        // commitAllowingStateLoss lets the transaction run even after the host's state has been
        // saved, at the cost that the change may be lost if that state is restored.
        transaction.commitAllowingStateLoss();
        entities.clear();
        entities.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < entities.size(); i++) {
            // Width 0 with weight 1 shares the bar equally, so four tabs each get a quarter of the
            // width.
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Clearing currentTab lets setCurrentTab(0) take effect even when tab 0 was selected
        // before the rebuild, so the new tab views and fragments get their selected state.
        currentTab = -1;
        setCurrentTab(0);
    }

    private View createTab(final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        TextView title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setText(entities.get(position).getTabTitle());
        tab.addView(icon);
        tab.addView(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current tab only reports a reselect. Otherwise the tab is selected
                // before the listener is told, so the listener already sees the new getCurrentTab
                // value.
                if (position == currentTab) {
                    if (listener != null) {
                        listener.onTabReselected(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelected(position);
                    }
                }
            }
        });
        return tab;
    }

    public void setCurrentTab(int position) {
        // Out-of-range and repeated positions are ignored, so a repeated position never commits
        // another fragment transaction.
        if (position == currentTab || position < 0 || position >= entities.size()) {
            return;
        }
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Child 0 of each tab is the icon and child 1 the title, in the order createTab adds
            // them.
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == position;
            CustomTabEntity entity = entities.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? 0xFFE5344F : 0xFF888888);
        }
        // fragments stays null until setTabData sets it. Fragments are matched to tabs by index:
        // the one at position is shown and every other one hidden.
        if (fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
