package com.lanlelia.nvchuang.utils;

/** Replies of HttpRequest.send; requestCode is the code the caller sent with. */
public interface ResponseListener {
    /** result "0": data is the text of the reply's "data". */
    void onSuccess(int requestCode, Object data);

    /** Any other result, or no "data". */
    void onNoData(int requestCode);

    /** No reply from the server. */
    void onNetworkError(int requestCode);
}
