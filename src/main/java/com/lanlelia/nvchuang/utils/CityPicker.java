/*
 * A two-column province and city picker built from a bundled JSON asset. Construction reads and
 * parses the asset into a province list and a province-to-cities map. onFinishInflate then
 * inflates the two scrolling columns, fills them through the shared data provider and attaches
 * selection listeners. The listener and the text getters read the state those steps leave, so
 * getCity_string needs the columns that exist only after inflation finishes.
 */
package com.lanlelia.nvchuang.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanlelia.nvchuang.model.Cityinfo;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * City picker
 */
public class CityPicker extends LinearLayout {

    private Context context;

    ScrollerNumberPicker provincePicker;
    ScrollerNumberPicker cityPicker;
    PickerDataProvider dataHelper;

    /**
     * 得到地址参数
     */
    int provinceIndex = -1;
    int cityIndex = -1;
    private List<Cityinfo> provinceList = new ArrayList<Cityinfo>();
    HashMap<String, List<Cityinfo>> cityMap = new HashMap<String, List<Cityinfo>>();

    private String cityCode;
    private String cityName;

    public OnCityChangedListener cityListener;
    OnCitySelectingListener selectingListener;

    public CityPicker(Context context) {
        super(context);
        this.context = context;
        getaddressinfo();
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getaddressinfo();
    }

    public void setCity(OnCityChangedListener city) {
        this.cityListener = city;
    }

    /**
     * Runs in both constructors, before inflation, so the lists are ready when onFinishInflate
     * fills the columns. The asset's "area0" section yields the provinces and its "area1" section
     * yields the cities keyed by province.
     */
    private void getaddressinfo() {
        AddressParser addressParser = new AddressParser();
        String adsJson = AssetReader.readAsset(context, "area.json");
        provinceList = addressParser.parseProvinces(adsJson, "area0");
        cityMap = addressParser.parseCityMap(adsJson, "area1");
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                break;

            default:
                break;
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
        dataHelper = PickerDataProvider.getInstance();
        provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
        cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
        // Both columns start on index 1, and the city column is filled from the province name at
        // index 1 of the provider, so the two columns agree at start.
        provincePicker.setData(dataHelper.getProvinceData(provinceList));
        provincePicker.setDefault(1);
        cityPicker.setData(dataHelper.getCityData(cityMap, (String) dataHelper.getProvinceNames().get(1)));
        cityPicker.setDefault(1);

        provincePicker.setOnSelectListener(new JsonUtil(this));
        cityPicker.setOnSelectListener(new CitySelectListener(this));
    }

    public void setOnSelectingListener(OnCitySelectingListener listener) {
        this.selectingListener = listener;
    }

    public String getCity_code_string() {

        return cityCode;
    }

    /**
     * Rebuilds the text on each call from the two columns' current selections, joined by one
     * space, and keeps it in cityName.
     */
    public String getCity_string() {
        cityName = provincePicker.getSelectedText() + " " + cityPicker.getSelectedText();
        return cityName;
    }

}
