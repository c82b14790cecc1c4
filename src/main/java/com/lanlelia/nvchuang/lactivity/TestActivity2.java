/*
 * Only shows the activity_test2 layout, with no state or behaviour of its own.
 */
package com.lanlelia.nvchuang.lactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanlelia.yingchuang.R;

public class TestActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
    }
}
