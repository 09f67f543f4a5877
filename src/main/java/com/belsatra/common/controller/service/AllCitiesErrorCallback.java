package com.belsatra.common.controller.service;

import com.belsatra.common.controller.c.v;
import com.belsatra.common.controller.utils.ResponseCallback;

final class AllCitiesErrorCallback implements v{
	final DataService service;
	final ResponseCallback callback;

	AllCitiesErrorCallback(DataService service, ResponseCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	/**
	 * Every failure reaches the caller as null, indistinguishable from an empty city list.
	 */
	@Override
	public final void a() {
		DataService.notifyCallback(this.callback, null);
	}
}
