/*
 * Shows one reading-club issue. onCreate sets the shared issue layout, hides its video player and
 * hands the header views to showIssue. showIssue fills those views from the intent extras and
 * loads the episode-list fragment. ReadMettingVideoActivity calls the same showIssue with the same
 * layout.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlelia.nvchuang.yc_minmba.MinCourseListFragment;
import com.lanlelia.yingchuang.R;

/**
 * One reading-club issue (extras from ReadMettingAdapter: classId, cover, bookNum, isFree, classMoney):
 * its cover, number and price, and the list of its episodes.
 */
public class ReadMettingInfoActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_metting_issue_view);
        Button back = (Button) findViewById(R.id.left_btn);
        back.setBackgroundResource(R.drawable.nv_back_selector);
        back.setOnClickListener(this);
        // The layout is shared with the video screen; no video plays here, so the player view is
        // hidden.
        findViewById(R.id.video_view).setVisibility(View.GONE);
        showIssue(this, (ImageView) findViewById(R.id.nv_course_store_item_pic_iv),
                (TextView) findViewById(R.id.middle_tv), (TextView) findViewById(R.id.classnum), (TextView) findViewById(R.id.price));
    }

    /** Fills the issue header from the intent and puts the issue's episode list under it. */
    static void showIssue(FragmentActivity activity, ImageView cover, TextView title, TextView number, TextView price) {
        Bundle extras = activity.getIntent().getExtras();
        // Without extras nothing is filled and no list fragment is added, so the header stays as
        // the layout defines it.
        if (extras == null) {
            return;
        }
        title.setText("读书会");
        // bookNum "12" gives "第12期". A missing bookNum gives an empty number, "第期".
        number.setText("第" + extras.getString("bookNum", "") + "期");
        // Only an isFree value of exactly "1" shows "免费" (free). Any other value, or none, shows
        // the price: for example, classMoney "9.9" gives "9.9元".
        price.setText("1".equals(extras.getString("isFree")) ? "免费" : extras.getString("classMoney", "") + "元");
        Glide.with(activity).load(extras.getString("cover")).into(cover);
        // replace rather than add, so a second call swaps the list instead of stacking another
        // one. commit applies the change later on the main thread, not at once.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.read_metting_list_container, MinCourseListFragment.newInstance(extras.getString("classId")))
                .commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }
}
