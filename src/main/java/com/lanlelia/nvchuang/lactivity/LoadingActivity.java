/*
 * Shows a loading animation. onCreate looks up the AVLoadingIndicatorView by id and shows it
 * through startLoading, and onDestroy hides it again.
 */
package com.lanlelia.nvchuang.lactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanlelia.yingchuang.R;
import com.wang.avi.AVLoadingIndicatorView;

/*
    加载界面
 */
public class LoadingActivity extends AppCompatActivity {
    AVLoadingIndicatorView indicator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // The layout's avi view must be an AVLoadingIndicatorView; if it is missing, the field
        // stays null and startLoading throws.
        indicator=(AVLoadingIndicatorView) findViewById(R.id.avi);
        startLoading();
    }

    private void startLoading(){
        indicator.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the show() call made in onCreate.
        indicator.hide();
    }
}
