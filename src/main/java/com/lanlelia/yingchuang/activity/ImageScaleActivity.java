/*
 * Full-screen, zoomable viewer for a fixed list of slide images passed in the "data" extra. It
 * opens at the "pos" index and shows a "current/total" counter. All setup runs inside one try, so
 * an exception at any step is printed and the remaining steps are skipped. Tapping an image or tv
 * closes the screen with a fade.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.PlayVideoPageBean;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class ImageScaleActivity extends BaseActivity {
    List<PlayVideoPageBean.PptBean> lists;
    /**
     * Start index from the "pos" extra. The inner callbacks declare their own position parameter,
     * which shadows this field.
     */
    int position;
    TextView tv, tv_page;
    private ViewPager viewPager;

    @Override
    protected void init() {
        try {
            StatusBarUtil.setTransparent(ImageScaleActivity.this);
            position = getIntent().getIntExtra("pos", 0);
            lists = (List<PlayVideoPageBean.PptBean>) getIntent().getSerializableExtra("data");
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            //setPageMargin()可以设置页面的间距。
            float density = getResources().getDisplayMetrics().density;
            int margin = (int) (density * 15);
            // Converts a 15 dp gap between pages to pixels; for example, density 3.0 gives 45 px.
            viewPager.setPageMargin(margin);
            // Anonymous adapter that makes one PhotoView per item, loaded by Glide from img_url.
            // The view itself is returned as the page key, which isViewFromObject compares by
            // identity and destroyItem removes.
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return lists.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    final PhotoView imageView = new PhotoView(ImageScaleActivity.this);
                    //启用图片缩放功能
                    imageView.enable();
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    String img_url = lists.get(position).getImg_url();
                    //不让Glide做动画
                    RequestOptions requestOptions = new RequestOptions().dontAnimate();
                    Glide.with(ImageScaleActivity.this).load(img_url)
                            .apply(requestOptions)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                    container.addView(imageView);
                    //点击图片关闭该页面
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                        }
                    });
                    return imageView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

            });
            // The jump to the start index is done after the adapter is set, so the pager already
            // knows its page count.
            viewPager.setCurrentItem(position);
            // Here the total is the list size; for example, position 2 of 10 items shows "3/10".
            tv_page.setText(position + 1 + "/" + lists.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The counter is only refreshed on selection, and this screen never fetches
                    // more items.
                    tv_page.setText(position + 1 + "/" + lists.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // tv closes the screen with the same fade as tapping an image.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int initLayout() {
        return R.layout.activity_image_scale;
    }
}
