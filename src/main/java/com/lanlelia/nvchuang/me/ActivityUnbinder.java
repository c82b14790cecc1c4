/*
 * Sends a tapped city either into the user's profile or back to the calling screen, depending on
 * CitySelectActivity's shared isSelectingCity flag.
 */
package com.lanlelia.nvchuang.me;

import com.lanlelia.nvchuang.main.CitySelectActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tap on a city: hands the city name back to the caller of CityListActivity. */
class ActivityUnbinder implements AdapterView.OnItemClickListener {
    private final CityListActivity activity;
    private final Intent intent;

    ActivityUnbinder(CityListActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String city = String.valueOf(parent.getItemAtPosition(position));
        if (CitySelectActivity.isSelectingCity) {
            // The profile gets province and city joined by a space, with the city alone as the
            // second value. For example, province "Zhejiang" and city "Hangzhou" give "Zhejiang
            // Hangzhou".
            activity.updateUserCity(activity.province + " " + city, city);
        } else {
            activity.returnCity(city);
        }
    }
}
