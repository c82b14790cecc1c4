/*
 * Sends the comment field's trimmed text through the fragment and then closes the soft keyboard.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

/** The send button: sends the typed comment and hides the keyboard. */
class SendClickListener implements View.OnClickListener {
    private final NvCourseCommentsFragment fragment;

    SendClickListener(NvCourseCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendComment(fragment.nvMediaToolbarSendCommentEt.getText().toString().trim());
        // Without an input method manager the comment is still sent; only hiding the keyboard is
        // skipped.
        if (fragment.inputMethodManager != null) {
            fragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
