/*
 * Posts AES-encrypted requests to Constants.RELEASE_URL1 and passes each decrypted reply to the
 * callback without inspecting its fields. getAjaxParams encrypts the request string into the
 * "para" field, and the shorter myPostDataTask overloads supply request code 0 and an empty
 * action. Any reply that decrypts and parses as a JSON object goes to onSuccess whole, as a
 * string, so the caller has to check "result" itself.
 */
package com.lanlelia.yingchuang.http;

import com.lanlelia.yingchuang.utils.AES;
import com.lanlelia.yingchuang.utils.Constants;

import http.AjaxCallBack;
import http.AjaxParams;
import http.WiseHttp;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper4 {

	private static boolean D;

	/**
	 * 请求参数拼接
	 * @param params
	 * @return
	 */
	public static AjaxParams getAjaxParams(String params) {
		AjaxParams ajaxParams = new AjaxParams();
		// If encryption throws, the exception is printed and the params are returned without
		// "para".
		try {
			ajaxParams.put("para", AES.encrypt(params));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ajaxParams;
	}

	/**
	 * httpUtils 网络请求
	 * @param params
	 * @param httpCallBack
	 */
	public static void postDataTask(String params, AjaxCallBack<String> httpCallBack) {
		WiseHttp httpUtils = new WiseHttp();
		httpUtils.post(Constants.RELEASE_URL1, getAjaxParams(params), httpCallBack);
	}

	/**
	 * httpUtils 网络请求
	 * @param action
	 * @param params
	 * @param httpCallBack
	 */
	public static void postDataTask(String action, String params, AjaxCallBack<String> httpCallBack) {
		WiseHttp httpUtils = new WiseHttp();
		// The action is appended verbatim; an empty action means the bare base URL.
		httpUtils.post(Constants.RELEASE_URL1 + action, getAjaxParams(params), httpCallBack);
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
		 * A JSONException thrown here is printed by the reply handler and is not reported any
		 * further.
		 */
		void onSuccess(int requestCode, T content) throws JSONException;

		void onNoData(int requestCode);

		void onFailure(int requestCode);
	}


	/**
	 * 请求网络数据
	 * @param params
	 * @param httpCallBack
	 */
	public static void myPostDataTask(final String params, final MyHttpCallBack<String> httpCallBack) {
		myPostDataTask(0, "", params, httpCallBack);
	}

	/**
	 * 请求网络数据
	 * @param action
	 * @param params
	 * @param httpCallBack
	 */
	public static void myPostDataTask(final String action, final String params, final MyHttpCallBack<String> httpCallBack) {
		// Uses request code 0 with the given action.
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
		WiseHttp httpUtils = new WiseHttp();
		httpUtils.post(Constants.RELEASE_URL1 + action, getAjaxParams(params),
                new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						JSONObject json = null;
						try {
							// Parsing only checks that the decrypted text is a JSON object; on any
							// failure the caller gets onFailure, and the return keeps onSuccess
							// from also running.
							json = new JSONObject(AES.decrypt(t));
						} catch (Exception e){
							e.printStackTrace();
							httpCallBack.onFailure(requestCode);
							return;
						}

						try {
							// toString re-serialises the parsed object compactly, so the text
							// handed over can differ in whitespace or escaping from the decrypted
							// reply.
							httpCallBack.onSuccess(requestCode, json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
										  String strMsg) {
						super.onFailure(t, errorNo, strMsg);

						// Transport errors report only the request code; errorNo and strMsg are
						// not passed on.
						httpCallBack.onFailure(requestCode);
					}
				});
	}

}
