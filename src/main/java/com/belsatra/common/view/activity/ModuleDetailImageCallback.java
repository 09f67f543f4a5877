/*
 * Image-load callback that only holds the ModuleDetailCallback that created it; it declares no
 * members of its own.
 */
package com.belsatra.common.view.activity;

import com.belsatra.common.controller.utils.ModuleLoadCallback;

final class ModuleDetailImageCallback implements ModuleLoadCallback {

	final ModuleDetailCallback parent;
	
	ModuleDetailImageCallback(ModuleDetailCallback parent) {
		this.parent = parent;
	}

}
