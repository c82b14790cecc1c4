// Stand-in for the Aliyun svideo demo's copy of BaseViewHolder (not served): the same holder as
// BaseRecyclerViewAdapterHelper's, under the demo's package.
package com.aliyun.svideo.common.baseAdapter;

import android.view.View;

public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
