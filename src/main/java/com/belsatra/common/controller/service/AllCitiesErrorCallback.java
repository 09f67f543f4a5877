/*
 * Reports any Volley failure on the city request as a null result, the same value that a null or
 * empty response gives, so callers cannot tell the two cases apart.
 */
package com.belsatra.common.controller.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belsatra.common.controller.utils.ResponseCallback;

final class AllCitiesErrorCallback implements Response.ErrorListener{
	final DataService service;
	final ResponseCallback callback;

	AllCitiesErrorCallback(DataService service, ResponseCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		DataService.notifyCallback(this.callback, null);
	}
}
