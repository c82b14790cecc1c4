package com.lanlelia.nvchuang.discovery;

import com.lanlelia.nvchuang.jiang.JiangFragment;

/**
 * The discovery tab of the old home: the quality-course page (JiangFragment, titled
 * "discovery_main_course": the live top course and the course grid).
 */
public class DiscoveryFragment extends JiangFragment {

    public static DiscoveryFragment getInstance() {
        return new DiscoveryFragment();
    }
}
