/*
 * Posts AES-encrypted requests to Constants.RELEASE_URL1 plus an action and routes each decrypted
 * JSON reply to a MyHttpCallBack. getAjaxParams wraps the request string as the encrypted "para"
 * field. myPostDataTask builds a fresh WiseHttp for each call, and its reply handler decrypts,
 * parses and branches on the "result" field. onNoData receives the whole parsed reply, so callers
 * can read fields other than "data".
 */
package com.lanlelia.yingchuang.http;

import android.content.Context;

import com.lanlelia.yingchuang.utils.AES;
import com.lanlelia.yingchuang.utils.Constants;

import http.AjaxCallBack;
import http.AjaxParams;
import http.WiseHttp;

import java.io.File;

import org.json.JSONObject;

public class HttpHelper2 {

	private static boolean D;

	/**
	 * 请求参数拼接
	 * @param params
	 * @return
	 */
	public static AjaxParams getAjaxParams(String params) {
		AjaxParams ajaxParams = new AjaxParams();
		// If encryption throws, the exception is printed and the returned params have no "para"
		// entry; the request is still posted.
		try {
			ajaxParams.put("para", AES.encrypt(params));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ajaxParams;
	}




	/**
	 * httpUtils 文件下载
	 * @param urlStr
	 * @param target
	 * @param httpCallBack
	 */
	public static void downloadTask(String urlStr, String target, AjaxCallBack<File> httpCallBack) {
		WiseHttp httpUtils = new WiseHttp();
		// Each download uses its own WiseHttp instance and reports progress and completion through
		// httpCallBack.
		httpUtils.download(urlStr, target, true, httpCallBack);
	}


	//自定义回调接口
	public interface MyHttpCallBack<T>{
		public abstract void onSuccess(int requestCode, T content);

		public abstract void onSuccess(int requestCode, T content1, T content2, T content3);

        /**
         * Receives the full parsed reply in two cases: when "result" is missing, and when "result"
         * is neither "0" nor "6".
         */
        public abstract void onNoData(int requestCode, JSONObject json);

        public abstract void onInvalid(int requestCode, T msg);

        public abstract void onFailure(int requestCode);
	}


    /**
     * 请求网络数据
     * @param context
     * @param requestCode
     * @param params
     * @param httpCallBack
     */
    public static void myPostDataTask(final Context context, final int requestCode, final String params, final MyHttpCallBack<String> httpCallBack) {
        // Passes the empty action, so the post goes to the bare Constants.RELEASE_URL1.
        myPostDataTask(context, requestCode, "", params, httpCallBack);
    }

    /**
     * 请求网络数据
     * @param context
     * @param requestCode
     * @param action
     * @param params
     * @param httpCallBack
     */
    public static void myPostDataTask(final Context context, final int requestCode, final String action, final String params, final MyHttpCallBack<String> httpCallBack) {
        // requestCode is never sent to the server; it is only echoed back to whichever callback
        // the reply selects.
        WiseHttp httpUtils = new WiseHttp();
        httpUtils.post(Constants.RELEASE_URL1 + action, getAjaxParams(params),
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        try {
                            JSONObject json = new JSONObject(AES.decrypt(t));
                            if (json.has("result")) {
                                // msg defaults to the empty string, so onInvalid gets "" rather
                                // than null when the reply has no "msg" key.
                                String msg = "";
                                if (json.has("msg")) {
                                    msg = json.getString("msg");
                                }
                                String result = json.getString("result");
                                // Example: {"result":"6","msg":"m"} calls onInvalid with "m", and
                                // {"result":"3"} calls onNoData with that whole object.
                                if ("0".equals(result)) {
                                    // the decoded JSON object itself is handed to the callback
                                    ((MyHttpCallBack) httpCallBack).onSuccess(requestCode, json);
                                } else if ("6".equals(result)) {
                                    httpCallBack.onInvalid(requestCode, msg);
                                } else {
                                    httpCallBack.onNoData(requestCode, json);
                                }
                            } else {
                                httpCallBack.onNoData(requestCode, json);
                            }
                        } catch (Exception e) {
                            // A decryption or parse error, or an exception from a callback, is
                            // printed and then reported through onFailure.
                            e.printStackTrace();
                            httpCallBack.onFailure(requestCode);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        super.onFailure(t, errorNo, strMsg);

                        // Transport failures report only the request code; the Throwable, errorNo
                        // and strMsg are not passed on.
                        httpCallBack.onFailure(requestCode);
                    }
                });
    }

}
