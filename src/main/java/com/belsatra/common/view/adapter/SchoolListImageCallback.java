/*
 * Image-load callback holding the list adapter that requested the image.
 */
package com.belsatra.common.view.adapter;

import com.belsatra.common.controller.utils.ImageLoadCallback;

final class SchoolListImageCallback implements ImageLoadCallback {
	final SchoolListAdapter adapter;
	
	SchoolListImageCallback(SchoolListAdapter adapter) {
		this.adapter = adapter;
	}

}
