/*
 * Load callback holding the module adapter that created it for a row.
 */
package com.belsatra.common.view.adapter;

import com.belsatra.common.controller.utils.ModuleLoadCallback;

final class ModuleListImageCallback implements ModuleLoadCallback {
	final ModuleListAdapter adapter;
	
	ModuleListImageCallback(ModuleListAdapter adapter) {
		this.adapter = adapter;
	}
}
