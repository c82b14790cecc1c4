/*
 * Abstract listener with two empty callbacks, so subclasses override only the ones they use.
 */
package com.lanlelia.yingchuang.citypicker;

public abstract class OnCityItemClickListener {
    /**
     * 点击回调
     */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

    }

    public void onCancel() {

    }
}
