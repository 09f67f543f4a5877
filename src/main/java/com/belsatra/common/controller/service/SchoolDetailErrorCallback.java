/*
 * Reports any failure of the school-detail request to the caller as null, the same as a successful
 * response with no detail data.
 */
package com.belsatra.common.controller.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belsatra.common.controller.utils.ResponseCallback;

final class SchoolDetailErrorCallback implements Response.ErrorListener{
	final DataService service;
	final ResponseCallback callback;

	SchoolDetailErrorCallback(DataService service, ResponseCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		DataService.notifyCallback(this.callback, null);
	}
}
