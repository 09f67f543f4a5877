package com.belsatra.common.view.adapter;

import com.belsatra.common.controller.utils.ModuleImageLoadCallback;

/**
 * Ties a module image load to its adapter.
 */
final class ModuleListImageCallback implements ModuleImageLoadCallback {
	final ModuleListAdapter adapter;
	
	ModuleListImageCallback(ModuleListAdapter adapter) {
		this.adapter = adapter;
	}
}
