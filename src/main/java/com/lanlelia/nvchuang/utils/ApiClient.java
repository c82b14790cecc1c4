/*
 * Adapts HttpRequest's reply callbacks to a ResponseCallback and tags each outcome with the
 * caller's request code.
 */
package com.lanlelia.nvchuang.utils;

import org.json.JSONObject;

/** HttpRequest's wire format, for a ResponseCallback. */
public class ApiClient {

    public static void request(final int requestCode, String json, final ResponseCallback callback) {
        HttpRequest.post(json, new HttpRequest.Reply() {
            @Override
            void data(String data) throws org.json.JSONException {
                callback.onResponse(requestCode, data);
            }

            @Override
            void noData(JSONObject reply) {
                // A reply without data and a transport failure both reach the caller as the same
                // onError call, so the caller cannot tell them apart.
                callback.onError(requestCode);
            }

            @Override
            void failed() {
                callback.onError(requestCode);
            }
        });
    }
}
