package com.lanlelia.nvchuang.utils;

import org.json.JSONException;

/** Replies of ApiClient.request; requestCode is the code the caller sent with. */
public interface ResponseCallback {
    /** result "0": data is the text of the reply's "data". */
    void onResponse(int requestCode, Object data) throws JSONException;

    /** Any other result, no "data", or no reply. */
    void onError(int requestCode);
}
