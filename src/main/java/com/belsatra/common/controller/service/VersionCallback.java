/*
 * Converts the latest-version response for the caller. The caller gets a Version object when the
 * "result" flag is true and the message holds data, or a ResultEntity parsed from the full
 * response when the flag is false. A null response, or an empty or "{}" message, gives null.
 */
package com.belsatra.common.controller.service;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belsatra.common.controller.utils.GsonUtil;
import com.belsatra.common.controller.utils.ResponseCallback;
import com.belsatra.common.model.jentity.ResultEntity;
import com.belsatra.common.model.jentity.Version;

import org.json.JSONObject;

final class VersionCallback implements Response.Listener{
	final DataService service;
	final ResponseCallback callback;

	VersionCallback(DataService service, ResponseCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object result) {
		JSONObject response = (JSONObject)result;
		Object version = null;
		if(response != null) {
			if(DataService.isSuccess(response.toString())) {
				String message = DataService.getMessage(response.toString());
				if(!TextUtils.isEmpty(message) && !message.equals("{}")) {
					version = GsonUtil.fromJson(message, Version.class);
				}

				DataService.notifyCallback(this.callback, version);
			} else {
				// On a false flag the whole response, not just its message, is parsed, so
				// ResultEntity is filled from the response's top-level fields.
				ResultEntity resultEntity = (ResultEntity)GsonUtil.fromJson(response.toString(), ResultEntity.class);
				DataService.notifyCallback(this.callback, resultEntity);
			}
		} else {
			DataService.notifyCallback(this.callback, version);
		}

	}
}
