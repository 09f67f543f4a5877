/*
 * Logo-load callback that only holds the SchoolDetailCallback that created it, with no members of
 * its own.
 */
package com.belsatra.common.view.activity;

import com.belsatra.common.controller.utils.ImageLoadCallback;

final class SchoolImageCallback implements ImageLoadCallback {

	final SchoolDetailCallback parent;
	
	SchoolImageCallback(SchoolDetailCallback parent) {
		this.parent = parent;
	}

}
