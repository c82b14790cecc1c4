/*
 * A pull-to-refresh header view whose content height a caller sets as a drag grows or shrinks.
 * setState swaps the arrow, progress bar and hint text for the pull, release and refreshing
 * states, and skips a repeat of the current state. setHintTexts replaces the texts and forces the
 * current state to be drawn again. setHint overrides the text until the next state change.
 */
package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

/** Pull-to-refresh header of the list views: state 0 pull, 1 release, 2 refreshing; its visible height follows the drag. */
public class XListViewHeader extends LinearLayout {
    private final View content;
    private final View arrow;
    private final ProgressBar progress;
    private final TextView hint;
    private String pullText = "下拉刷新";
    private String releaseText = "松开刷新数据";
    private String refreshingText = "正在加载...";
    /**
     * -1 matches no state, so the first setState call, made by the constructor, applies its views.
     */
    private int state = -1;

    public XListViewHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.xlistview_header, this);
        content = getChildAt(0);
        arrow = findViewById(R.id.enm);
        progress = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        hint = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        // The header starts collapsed at height 0, in the pull state.
        setVisiableHeight(0);
        setState(0);
    }

    /** Texts for the three states; an empty text keeps the current one. */
    public void setHintTexts(String pull, String release, String refreshing) {
        if (pull != null && !"".equals(pull)) pullText = pull;
        if (release != null && !"".equals(release)) releaseText = release;
        if (refreshing != null && !"".equals(refreshing)) refreshingText = refreshing;
        // Resetting state to -1 defeats setState's same-state check, so the new texts appear at
        // once for the current state.
        int s = state;
        state = -1;
        setState(s);
    }

    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        this.state = state;
        arrow.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
        progress.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        arrow.setRotation(state == 1 ? 180 : 0);
        hint.setText(state == 0 ? pullText : state == 1 ? releaseText : refreshingText);
    }

    /** Shows a line of text (e.g. a failed refresh) instead of the state text. */
    public void setHint(String text) {
        hint.setText(text);
    }

    public void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        // Negative heights clamp to 0, so a drag that asks for -20 simply collapses the content.
        lp.height = Math.max(height, 0);
        content.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Reads the requested layout height, not the measured one, so it returns what
        // setVisiableHeight last stored.
        return content.getLayoutParams().height;
    }
}
