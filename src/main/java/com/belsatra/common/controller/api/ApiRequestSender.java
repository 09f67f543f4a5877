/*
 * Sends every server call through one shared Volley queue. Each public request method asks
 * ApiParams for that call's parameter map, wraps it with AppManager.apiUrl and the caller's
 * success and error listeners in an ApiRequest, sets a 30-second retry policy and hands the
 * request to enqueue. The single instance comes from ApiRequestSenderHolder. The queue is created
 * on first use from MainApplication's context, so no request may be sent before the Application's
 * onCreate has run.
 */
package com.belsatra.common.controller.api;

import com.belsatra.common.AppManager;
import com.belsatra.common.MainApplication;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * API网络访问请求的类
 */
public final class ApiRequestSender {
	
	/**
	 * Created lazily by enqueue and reused for every later request; it stays null until the first
	 * request is sent.
	 */
	private RequestQueue requestQueue;
	
	/**
	 * Stateless builder of parameter maps, shared by all the request methods.
	 */
	private ApiParams apiParams = new ApiParams();
	
	/** 供ApiRequestSenderHolder创建单例 */
	ApiRequestSender() {
	}

	/**
	 * Reading the holder's static field triggers its class initialization on the first call, which
	 * the JVM performs once, so every caller gets the same object.
	 */
	public static ApiRequestSender getInstance() {
		return ApiRequestSenderHolder.instance;
	}
	
	private <T> void enqueue(Request<T> request) {
		// All requests share this tag, so calling cancelAll with the same tag on the queue would
		// cancel every pending call at once.
		request.setTag("CoreEngine");
		VolleyLog.d("Adding request to queue: %s", request.getUrl());
		// The queue needs a Context, which MainApplication only provides after onCreate; building
		// the queue here rather than in the constructor defers that need until a request is
		// actually sent.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(MainApplication.getAppContext());
		}
		requestQueue.add(request);
	}
	
	/**
	 * 获取学校信息的接口
	 * @param cityID
	 * @param provinceID
	 * @param schoolID
	 * @param otherSchool 0-本地学校，非0-非本地学校
	 * @param schoolType 学校类型(仅当otherSchool非0时有效)
	 * @param responseListener
	 * @param errorListener
	 */
	public final void requestSchoolById(int cityID, int provinceID, long schoolID, int otherSchool, String schoolType, 
			Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
		ApiRequest request = new ApiRequest(AppManager.apiUrl, apiParams.getSchoolById(cityID, provinceID, schoolID, otherSchool, schoolType),
				responseListener, errorListener);
		// 30 * 1000 gives a 30000 ms initial timeout per attempt, while the retry count and
		// backoff multiplier stay at Volley's defaults. Every request method repeats this same
		// policy.
		request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		enqueue(request);
	}
	
	/**
	 * 根据用户输入的schoolName模糊获取学校接口
	 * @param cityID
	 * @param provinceID
	 * @param schoolName
	 * @param responseListener
	 * @param errorListener
	 */
	public final void requestSchoolsByName(int cityID, int provinceID, String schoolName, 
			Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
		// Same flow as requestSchoolById, with the fuzzy name-search parameters.
		ApiRequest request = new ApiRequest(AppManager.apiUrl, apiParams.getSchoolsByName(cityID, provinceID, schoolName),
				responseListener, errorListener);
		request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		enqueue(request);
		
	}
	
	/**
	 * 获取某一模块的信息的接口
	 * @param modID
	 * @param responseListener
	 * @param errorListener
	 */
	public final void requestAppModule(int modID, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
		ApiRequest request = new ApiRequest(AppManager.apiUrl, apiParams.getAppModuleByMId(modID),
				responseListener, errorListener);
		request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		enqueue(request);
	}
	
	/**
	 * 获取全部模块信息的接口
	 * @param responseListener
	 * @param errorListener
	 */
	public final void requestAllModules(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
		ApiRequest request = new ApiRequest(AppManager.apiUrl, apiParams.getAllModulesParams(),
				responseListener, errorListener);
		request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		enqueue(request);
	}
	
	/**
	 * 在全部学校中搜索的接口
	 * @param keyword
	 * @param responseListener
	 * @param errorListener
	 */
	public final void searchSchools(String keyword, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
		// Uses ApiParams.searchAllSchools, which, unlike the map for requestSchoolsByName, omits
		// city and province.
		ApiRequest request = new ApiRequest(AppManager.apiUrl, apiParams.searchAllSchools(keyword),
				responseListener, errorListener);
		request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		enqueue(request);
	}
	
	/**
	 * 获取全部城市信息的接口
	 * @param responseListener
	 * @param errorListener
	 */
	public final void requestAllCities(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
		ApiRequest request = new ApiRequest(AppManager.apiUrl, apiParams.getAllCitiesParams(),
				responseListener, errorListener);
		request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		enqueue(request);
	}
	
	/**
	 * 获取热门院校
	 * @param responseListener
	 * @param errorListener
	 */
	public final void requestHotSchools(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
		ApiRequest request = new ApiRequest(AppManager.apiUrl, apiParams.getHotSchools(),
				responseListener, errorListener);
		request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		enqueue(request);
	}
	
	/**
	 * 获取最新版本的接口
	 * @param responseListener
	 * @param errorListener
	 */
	public final void requestVersion(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
		// The response reaches the listeners passed in; this method returns as soon as the request
		// is queued.
		ApiRequest request = new ApiRequest(AppManager.apiUrl, apiParams.getVersion(),
				responseListener, errorListener);
		request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		enqueue(request);
	}

	
}
