/*
 * Sends AES-encrypted form POSTs to the Constants.RELEASE_URL server and turns the encrypted JSON
 * replies into calls on MyHttpCallBack. Every request string goes through getAjaxParams, which
 * encrypts it into the single form field "para". The postDataTask overloads hand the raw reply to
 * a library AjaxCallBack. The myPostDataTask overloads fill in request code 0 and an empty action,
 * then decrypt the reply and route it by its "result" field. Each call builds its own WiseHttp
 * instance.
 */
package com.lanlelia.yingchuang.http;

import android.util.Log;

import com.lanlelia.yingchuang.utils.AES;
import com.lanlelia.yingchuang.utils.Constants;

import http.AjaxCallBack;
import http.AjaxParams;
import http.WiseHttp;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

	/**
	 * Gates the debug Log.e calls in the myPostDataTask reply handler; while it is false nothing
	 * is logged.
	 */
	private static boolean D;

	/**
	 * 请求参数拼接
	 * @param para
	 * @return
	 */
	public static AjaxParams getAjaxParams(String para) {
		AjaxParams params = new AjaxParams();
		// If AES.encrypt throws, the exception is printed and the params come back without a
		// "para" entry, and the caller still sends them.
		try {
			params.put("para", AES.encrypt(para));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * httpUtils 网络请求
	 * @param params
	 * @param httpCallBack
	 */
	public static void postDataTask(String params, AjaxCallBack<String> httpCallBack) {
		WiseHttp httpUtils = new WiseHttp();
		httpUtils.post(Constants.RELEASE_URL, getAjaxParams(params), httpCallBack);
	}

	/**
	 * httpUtils 网络请求
	 * @param action
	 * @param params
	 * @param httpCallBack
	 */
	public static void postDataTask(String action, String params, AjaxCallBack<String> httpCallBack) {
		WiseHttp httpUtils = new WiseHttp();
		// The action is appended verbatim, so an empty action posts to the bare base URL, which is
		// what the myPostDataTask overloads use by default.
		httpUtils.post(Constants.RELEASE_URL + action, getAjaxParams(params), httpCallBack);
	}

	/**
	 * httpUtils 文件下载
	 * @param urlStr
	 * @param target
	 * @param httpCallBack
	 */
	public static void downloadTask(String urlStr, String target, AjaxCallBack<File> httpCallBack) {
		WiseHttp httpUtils = new WiseHttp();
		httpUtils.download(urlStr, target, true, httpCallBack);
	}


	//自定义回调接口
	public interface MyHttpCallBack<T>{
		/**
		 * A JSONException thrown from here is caught by the reply handler in myPostDataTask, which
		 * then calls onFailure for the same request.
		 */
		public abstract void onSuccess(int requestCode, T content) throws JSONException;

		public void onNoData(int requestCode);

		public abstract void onNoPermission(int requestCode, T content);

		public abstract void onInvalid(int requestCode, T content);

		public abstract void onFailure(int requestCode);
	}


	/**
	 * 请求网络数据
	 * @param params
	 * @param httpCallBack
	 */
	public static void myPostDataTask(final String params, final MyHttpCallBack<String> httpCallBack) {
		// Uses request code 0 and the empty action.
		myPostDataTask(0, "", params, httpCallBack);
	}

	/**
	 * 请求网络数据
	 * @param action
	 * @param params
	 * @param httpCallBack
	 */
	public static void myPostDataTask(final String action, final String params, final MyHttpCallBack<String> httpCallBack) {
		myPostDataTask(0, action, params, httpCallBack);
	}

	/**
	 * 请求网络数据
	 * @param requestCode
	 * @param params
	 * @param httpCallBack
	 */
	public static void myPostDataTask(final int requestCode, final String params, final MyHttpCallBack<String> httpCallBack) {
		myPostDataTask(requestCode, "", params, httpCallBack);
	}

	/**
	 * 请求网络数据
	 * @param requestCode
	 * @param action
	 * @param params
	 * @param httpCallBack
	 */
	public static void myPostDataTask(final int requestCode, final String action, final String params, final MyHttpCallBack<String> httpCallBack) {
		// requestCode is never sent to the server; it is only echoed back to each callback, so one
		// callback object can serve several requests.
		WiseHttp httpUtils = new WiseHttp();
		httpUtils.post(Constants.RELEASE_URL + action, getAjaxParams(params),
                new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						if (D) Log.e("llh", "t : " + t);
						super.onSuccess(t);
						try {
							// An exception from decryption, parsing or any callback is printed
							// here and reported through onFailure.
							JSONObject json = new JSONObject(AES.decrypt(t));
							if (json.has("result")) {
                                // msg stays null when the reply has no "msg" key, and is passed
                                // unchanged to onInvalid or onNoPermission.
                                String msg = null;
								String result = json.getString("result");
                                if (json.has("msg")) {
                                    msg = json.getString("msg");
                                }
								// Example: {"result":"0","data":"x"} reaches onSuccess with "x".
								// {"result":"0"} goes to onNoData, and so does any result other
								// than "0", "6" or "2", such as "1".
								if ("0".equals(result)) {
									if (json.has("data") && (json.getString("data") != null)) {
										httpCallBack.onSuccess(requestCode, json.getString("data"));
									} else {
										httpCallBack.onNoData(requestCode);
									}
								} else if ("6".equals(result)) {
                                    httpCallBack.onInvalid(requestCode, msg);
                                } else if ("2".equals(result)) {
                                    httpCallBack.onNoPermission(requestCode, msg);
                                } else {
									httpCallBack.onNoData(requestCode);
								}
							} else {
                                httpCallBack.onNoData(requestCode);
							}
						} catch (Exception e){
							e.printStackTrace();
							httpCallBack.onFailure(requestCode);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
										  String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						if (D) Log.e("llh", "errorNo : " + errorNo + ", strMsg : " + strMsg);

						// A transport failure reports only the request code; errorNo and strMsg go
						// no further than the debug log.
						httpCallBack.onFailure(requestCode);
					}
				});
	}

}
