package com.lanlelia.nvchuang.utils;

import org.json.JSONObject;

/** Replies of HttpRequest2.request; requestCode is the code the caller sent with. */
public interface IntegralResponseListener {
    /** result "0": data is the text of the reply's "data". */
    void onSuccess(int requestCode, Object data);

    /** Any other result, or no "data": the whole reply. */
    void onError(int requestCode, JSONObject reply);

    /** No reply from the server. */
    void onFailure(int requestCode);
}
