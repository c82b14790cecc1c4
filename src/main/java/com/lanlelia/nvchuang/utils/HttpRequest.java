package com.lanlelia.nvchuang.utils;

import com.lanlelia.yingchuang.http.HttpHelper;
import com.lanlelia.yingchuang.utils.AES;
import com.lanlelia.yingchuang.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import http.AjaxCallBack;
import http.WiseHttp;

/**
 * Posts a request JSON (with its "action") to the backend as form field "para" = AES.encrypt(json)
 * and hands on the decrypted reply. post gives the reply text to an AjaxCallBack; send reads its
 * "result" for a ResponseListener: "0" with "data" reaches onSuccess(code, data text), any other
 * reply onNoData(code), no reply onNetworkError(code).
 */
public class HttpRequest {

    public static void post(String json, final AjaxCallBack<String> callBack) {
        new WiseHttp().post(Constants.RELEASE_URL, HttpHelper.getAjaxParams(json), new AjaxCallBack<String>() {
            @Override
            public void onStart() {
                callBack.onStart();
            }

            @Override
            public void onLoading(long count, long current) {
                callBack.onLoading(count, current);
            }

            @Override
            public void onSuccess(String t) {
                String reply;
                try {
                    reply = AES.decrypt(t);
                } catch (Exception e) {
                    callBack.onFailure(e, 0, "bad reply");
                    return;
                }
                callBack.onSuccess(reply);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                callBack.onFailure(t, errorNo, strMsg);
            }
        });
    }

    public static void send(final int requestCode, String json, final ResponseListener listener) {
        post(json, new Reply() {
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
                listener.onNetworkError(requestCode);
            }
        });
    }

    public static void downloadFile(String url, String target, AjaxCallBack<File> callBack) {
        new WiseHttp().download(url, target, false, callBack);
    }

    /** Reads a decrypted reply: result "0" with non-null "data" goes to data(), any other to noData(), none to failed(). */
    abstract static class Reply extends AjaxCallBack<String> {
        abstract void data(String data) throws JSONException;

        abstract void noData(JSONObject reply);

        abstract void failed();

        @Override
        public void onSuccess(String t) {
            JSONObject reply;
            try {
                reply = new JSONObject(t);
            } catch (JSONException e) {
                failed();
                return;
            }
            if ("0".equals(reply.optString("result")) && !reply.isNull("data")) {
                try {
                    data(reply.optString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                noData(reply);
            }
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            failed();
        }
    }
}
