package com.lanlelia.nvchuang.nv_me;

import android.os.Handler;

/** The record adapter's handler; the rows have no actions and post nothing to it. */
class BuyRecordHandler extends Handler {
    BuyRecordHandler(NvMyBuyRecordActivity activity) {
    }
}
