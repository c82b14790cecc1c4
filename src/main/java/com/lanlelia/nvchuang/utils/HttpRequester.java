/*
 * Forwards HttpRequest.post's parsed outcomes to a ResponseListener2, tagged with the caller's
 * requestCode.
 */
package com.lanlelia.nvchuang.utils;

import org.json.JSONObject;

/** HttpRequest's wire format, for a ResponseListener2. */
public class HttpRequester {

    public static void request(final int requestCode, String json, final ResponseListener2 listener) {
        HttpRequest.post(json, new HttpRequest.Reply() {
            @Override
            void data(String data) {
                listener.onSuccess(requestCode, data);
            }

            @Override
            void noData(JSONObject reply) {
                listener.onNoData(requestCode);
            }

            @Override
            void failed() {
                // Reached on a network failure and also when the reply cannot be decrypted or
                // parsed as JSON, since post and Reply both send those to failed().
                listener.onFailure(requestCode);
            }
        });
    }
}
