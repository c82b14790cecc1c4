/*
 * Shows a swipeable guide of full-screen images above a row of gray dots, with a red dot that
 * slides along the dots as the user swipes. init connects a ViewPager to an inner adapter that
 * builds one ImageView per entry in mImageIds, adds one gray dot per image, and measures the dot
 * spacing once layout has finished. The start button appears only on the last page. Pressing it
 * either closes the guide when the "type" extra is "1", or stores logintype "0" in the
 * "yingchuang" preferences and opens LoginRegistActivity.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Sets both the page count and the number of gray dots, so adding an image here adds a page
     * and a dot together.
     */
    private int[] mImageIds = new int[]{R.mipmap.guide_page_first, R.mipmap.guide_page_second, R.mipmap.guide_page_third};
    private LinearLayout llContainer;
    private ImageView redPoint;
    private Button btnStart;
    /**
     * Pixel distance between the left edges of two neighboring gray dots. It stays 0 until the
     * global layout listener runs, so a swipe before the first layout leaves the red dot at margin
     * 0.
     */
    private int mPointWidth;
    String type;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    @Override
    protected void init() {
        sp = getSharedPreferences("yingchuang", MODE_PRIVATE);
        editor = sp.edit();
        type = getIntent().getStringExtra("type");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        btnStart = (Button) findViewById(R.id.btn_start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When type is "1" the guide just closes back to the caller. Any other value,
                // including a missing extra (null), stores the login type and opens the login
                // screen.
                if ("1".equals(type)) {
                    finish();
                } else {
                    Intent intent = new Intent(GuideActivity.this, LoginRegistActivity.class);
                    intent.putExtra("logintype", "0");
                    editor.putString("logintype", "0");
                    // commit writes synchronously, so the stored logintype is already saved before
                    // LoginRegistActivity starts.
                    editor.commit();
                    startActivity(intent);
                    finish();
                }
            }
        });
        myPagerAdaptr = new MyPagerAdaptr();
        viewPager.setAdapter(myPagerAdaptr);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        redPoint = (ImageView) findViewById(R.id.redPoint);
        // The loop must add at least two dots, because the layout listener measures the gap
        // between child 0 and child 1.
        for (int i = 0; i < mImageIds.length; i++) {
            ImageView point = new ImageView(getApplicationContext());
            point.setBackgroundResource(R.drawable.circle_gray_stroke);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first dot gets no left margin, so the 35 px spacing appears only between dots.
            if (i > 0) {
                params.leftMargin = 35;//设置点间距
            }
            point.setLayoutParams(params);//设置参数
            llContainer.addView(point);// 添加到容器中
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当页面滚动的时候回调这个 方法
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The red dot's offset is the number of whole pages passed plus the fraction of
                // the current swipe, each multiplied by the dot spacing. For example, spacing 50,
                // position 1 and offset 0.4 give 50*0.4 + 1*50 = 70 px.
                int len = (int) (mPointWidth * positionOffset + position * mPointWidth);
                //父控件帮控件设置布局参数，按自控件的 LayoutParams 设置
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redPoint.getLayoutParams();
                //设置左边距 ，也就是坐标
                layoutParams.leftMargin = len;
                //重新设置布局参数setLayoutParams
                redPoint.setLayoutParams(layoutParams);
            }

            //某个页面被选中了
            @Override
            public void onPageSelected(int position) {
                // Only the last index shows the start button, and swiping back from it hides the
                // button again.
                if (position == mImageIds.length - 1) {
                    btnStart.setVisibility(View.VISIBLE);
                } else {
                    btnStart.setVisibility(View.GONE);
                }
            }

            //当页面状态改变的时候回调这个方法
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 红点移动距离=两个灰点的距离
        redPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //当一个视图树完成了布局。这里的回调from视图树将会被调度。
            @Override
            public void onGlobalLayout() {
                //当执行完一次就移除监听
                redPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //两个相邻灰色点的距离
                mPointWidth = llContainer.getChildAt(1).getLeft() - llContainer.getChildAt(0).getLeft();
            }
        });
    }

    /**
     * Creates a plain ImageView for each page, with the matching image as its background. It adds
     * the view to the container and returns the view itself as the page key, which
     * isViewFromObject compares by identity and destroyItem removes.
     */
    private class MyPagerAdaptr extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setBackgroundResource(mImageIds[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private MyPagerAdaptr myPagerAdaptr;

    @Override
    public int initLayout() {
        return R.layout.activity_guide;
    }
}
