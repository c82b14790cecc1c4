/*
 * A load-more footer view: the constructor inflates the footer layout and keeps its content,
 * progress and hint views. setState switches between the progress bar and the hint text. The
 * bottom-margin pair lets a caller move the content. show and hide restore or collapse the
 * content's height.
 */
package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

/** Load-more footer of the list views: state 0 normal, 1 ready (release to load), 2 loading. */
public class XListViewFooter extends LinearLayout {
    private final View content;
    private final View progress;
    private final TextView hint;

    public XListViewFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
        content = findViewById(R.id.xlistview_footer_content);
        progress = findViewById(R.id.xlistview_footer_progressbar);
        hint = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
    }

    public void setState(int state) {
        // State 2 shows only the progress bar. Any other value shows the hint, whose text is the
        // release prompt for 1 and the default prompt otherwise, so an unknown state acts as 0.
        progress.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        hint.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
        hint.setText(state == 1 ? "松开载入更多" : "查看更多");
    }

    public int getBottomMargin() {
        return ((LayoutParams) content.getLayoutParams()).bottomMargin;
    }

    public void setBottomMargin(int margin) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        // Negative margins clamp to 0, so a margin of -15 becomes 0 and the margin never goes
        // negative.
        lp.bottomMargin = Math.max(margin, 0);
        content.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(lp);
        content.setVisibility(View.VISIBLE);
    }

    public void hide() {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        // Height 0 together with GONE takes the content out of layout; only show sets WRAP_CONTENT
        // back, so a hidden footer stays collapsed until show is called.
        lp.height = 0;
        content.setLayoutParams(lp);
        content.setVisibility(View.GONE);
    }
}
