/*
 * Converts the all-modules response for the caller. The caller gets a List of ModuleEntity when
 * the "result" flag is true and the message holds data, or a ResultEntity built from the full
 * response when the flag is false. A null response, or an empty or "{}" message, gives null.
 */
package com.belsatra.common.controller.service;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belsatra.common.controller.utils.GsonUtil;
import com.belsatra.common.controller.utils.ResponseCallback;
import com.belsatra.common.model.jentity.ResultEntity;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

final class AllModulesCallback implements Response.Listener{
	final DataService service;
	final ResponseCallback callback;

	AllModulesCallback(DataService service, ResponseCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object result) {
		JSONObject response = (JSONObject)result;
		List modules = null;
		if(response != null) {
			if(DataService.isSuccess(response.toString())) {
				String message = DataService.getMessage(response.toString());
				Type listType = (new AllModulesTypeToken(this)).getType();
				// The empty check also covers the "" that getMessage returns when the field is
				// missing, so that case yields null without a Gson parse.
				if(!TextUtils.isEmpty(message) && !message.equals("{}")) {
					modules = GsonUtil.fromJsonList(message, listType);
				}

				DataService.notifyCallback(this.callback, modules);
			} else {
				ResultEntity resultEntity = (ResultEntity)GsonUtil.fromJson(response.toString(), ResultEntity.class);
				DataService.notifyCallback(this.callback, resultEntity);
			}
		} else {
			DataService.notifyCallback(this.callback, modules);
		}

	}
}
