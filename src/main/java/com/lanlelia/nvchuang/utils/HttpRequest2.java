/*
 * Sends a request through HttpRequest.post and hands each of Reply's three outcomes to the
 * listener, tagged with the caller's requestCode.
 */
package com.lanlelia.nvchuang.utils;

import org.json.JSONObject;

/** HttpRequest's wire format, for an IntegralResponseListener. */
public class HttpRequest2 {

    public static void request(final int requestCode, String json, final IntegralResponseListener listener) {
        HttpRequest.post(json, new HttpRequest.Reply() {
            @Override
            void data(String data) {
                listener.onSuccess(requestCode, data);
            }

            @Override
            void noData(JSONObject reply) {
                // Unlike HttpRequester, the whole parsed reply goes on here, not just the code.
                listener.onError(requestCode, reply);
            }

            @Override
            void failed() {
                listener.onFailure(requestCode);
            }
        });
    }
}
