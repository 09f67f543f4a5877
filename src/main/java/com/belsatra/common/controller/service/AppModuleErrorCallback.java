package com.belsatra.common.controller.service;

import com.belsatra.common.controller.c.v;
import com.belsatra.common.controller.utils.ResponseCallback;

final class AppModuleErrorCallback implements v{
	final DataService service;
	final ResponseCallback callback;

	AppModuleErrorCallback(DataService service, ResponseCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	/**
	 * Every failure reaches the caller as null, indistinguishable from an empty module message.
	 */
	@Override
	public final void a() {
		DataService.notifyCallback(this.callback, null);
	}
}
