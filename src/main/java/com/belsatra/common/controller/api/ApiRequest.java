/*
 * Builds a Volley GET request whose URL is the given base followed by the URL-encoded parameters,
 * and turns the response body into a JSONObject. The parameters are encoded in the constructor,
 * before the request exists. Volley then calls parseNetworkResponse, and only a successful parse
 * reaches deliverResponse and the listener.
 */
package com.belsatra.common.controller.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * API的GET请求：参数URL编码后以&连接在url之后，应答解析为JSONObject
 */
public final class ApiRequest extends Request<JSONObject> {

	private final Response.Listener<JSONObject> listener;

	public ApiRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, url + encodeParams(params), errorListener);
		this.listener = listener;
	}

	/**
	 * 把参数编码为 key=value&key=value
	 */
	private static String encodeParams(Map<String, String> params) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The separator goes only between pairs, so an empty map adds "" and leaves the
				// URL unchanged.
				if (query.length() > 0) {
					query.append('&');
				}
				// A null value is sent as an empty one, e.g. cid=null becomes "cid=".
				String value = entry.getValue() == null ? "" : entry.getValue();
				// URLEncoder uses form encoding: a space becomes '+', '&' becomes %26, and Chinese
				// text becomes its UTF-8 bytes in percent form.
				query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this is not expected to run.
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the Content-Type header and falls back to UTF-8 when the
			// header is absent.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// A bad charset or a body that is not a JSON object, such as "<html>", reaches the
			// error listener as a ParseError.
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		// listener is not checked for null, so it must be set on any request that can succeed.
		listener.onResponse(response);
	}

}
