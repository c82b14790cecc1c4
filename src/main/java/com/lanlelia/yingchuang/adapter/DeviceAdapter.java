/*
 * Lists discovered screen-casting receivers by name and shows the selected marker on the row whose
 * name equals currentDevice. Each bind rescans the whole list to find that row's index. When
 * currentDevice is empty, the marker's visibility is left as it was.
 */
package com.lanlelia.yingchuang.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {
    private String currentDevice;
    private List<LelinkServiceInfo> list;

    public DeviceAdapter(List<LelinkServiceInfo> data, String currentDevice) {
        super(R.layout.layout_devicelist, data);
        this.currentDevice = currentDevice;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item) {
        TextView textView = helper.getView(R.id.id_selected);
        helper.setText(R.id.id_name, item.getName());
        if (!TextUtils.isEmpty(currentDevice)) {
            int position = -1;
            // The loop has no break, so the last match wins. For names [A, B, A] and currentDevice
            // A, position ends at 2 and only the third row shows the marker.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().equals(currentDevice)) {
                    position = i;
                }
            }
            if (helper.getLayoutPosition() == position) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
