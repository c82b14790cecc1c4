package com.lanlelia.nvchuang.chat;

import android.view.View;

import com.lanlelia.nvchuang.main.GuidePagerAdapter;

import java.util.ArrayList;

/** Pages are the given views (the emoji pages), as in GuidePagerAdapter. */
class EmojiPagerAdapter extends GuidePagerAdapter {
    EmojiPagerAdapter(ArrayList<View> pages) {
        super(pages);
    }
}
