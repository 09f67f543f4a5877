/*
 * Shared base for the data services. It gives subclasses a main-thread Handler, the
 * ApiRequestSender singleton, and static helpers that read a response's "result" flag and
 * "message" field and forward results to a ResponseCallback. Because the Handler is built from
 * MainApplication's context, an instance can only be created after the Application's onCreate.
 */
package com.belsatra.common.controller.service;

import android.os.Handler;
import android.text.TextUtils;

import com.belsatra.common.MainApplication;
import com.belsatra.common.controller.api.ApiRequestSender;
import com.belsatra.common.controller.utils.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseService {
	
	/** 主线程的Handler */
	protected Handler mainHandler = new Handler(MainApplication.getAppContext().getMainLooper());
	
	/** 网络请求类 */
	protected ApiRequestSender apiSender = ApiRequestSender.getInstance();
	
	/**
	 * 统一调用ResponseCallback的处理函数
	 * @param callback
	 * @param result
	 */
	protected static void notifyCallback(ResponseCallback callback, final Object result) {
		if (callback != null) {
			// onResult runs on the calling thread; nothing here switches to mainHandler.
			callback.onResult(result);
		}
	}
	
	/**
	 * 检查result里面的状态
	 * @param result
	 * @return
	 */
	public static boolean isSuccess(String result) {
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// For {"result":true,"message":[...]} this returns true; a missing key or
				// unparsable text lands in the catch and gives false.
				return jsonObject.getBoolean("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * 解析预期内请求结果的JSON字串
	 * @param result
	 * @return
	 */
	protected static String getMessage(String result) {
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				return jsonObject.getString("message");
			} catch (JSONException e) {
				e.printStackTrace();
		    }
		}
		// Callers treat this empty string as no data, the same as an empty message.
		return "";
	}
	
}
