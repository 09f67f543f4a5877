package com.belsatra.common.controller.service;

import com.belsatra.common.controller.c.v;
import com.belsatra.common.controller.utils.ResponseCallback;

final class SearchErrorCallback implements v{
	final DataService service;
	final ResponseCallback callback;

	SearchErrorCallback(DataService service, ResponseCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	/**
	 * Every failure reaches the caller as null, the same value an empty success result produces.
	 */
	@Override
	public final void a() {
		DataService.notifyCallback(this.callback, null);
	}
}
