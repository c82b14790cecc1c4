/*
 * Displays an event ticket: a QR code bitmap plus the event title, time and address, all taken
 * from the launching intent's extras and set into views looked up by id.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.widget.BaseTitle;

/*一张门票*/
public class EtichetActivity extends BaseActivity {
    private ImageView qrcode_iv;
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_address;

    @Override
    public int initLayout() {
        return R.layout.activity_etichet;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // The launching screen must put the QR code under bitmap and the texts under actTitle,
        // actTime and actAddress; each value is shown as received, with no formatting.
        Bitmap bitmap = intent.getParcelableExtra("bitmap");
        String actTitle = intent.getStringExtra("actTitle");
        String actTime = intent.getStringExtra("actTime");
        String actAddress = intent.getStringExtra("actAddress");
        BaseTitle baseTitle = (BaseTitle) findViewById(R.id.basetitle);
        tv_title = (TextView) findViewById(R.id.id_title);
        tv_time = (TextView) findViewById(R.id.id_date);
        tv_address = (TextView) findViewById(R.id.id_address);
        tv_title.setText(actTitle);
        tv_time.setText(actTime);
        tv_address.setText(actAddress);
        qrcode_iv = (ImageView) findViewById(R.id.id_qrcode);
        qrcode_iv.setImageBitmap(bitmap);
    }
}
