/*
 * Forwards the raw result untouched, whatever its type and even when null, so this class makes no
 * decision; the activity's static handler gets both the activity and the result.
 */
package com.belsatra.common.view.activity;

import com.belsatra.common.controller.utils.ResponseCallback;

/**
 * Passes the search response to onSchoolsLoaded.
 */
final class SearchSchoolCallback implements ResponseCallback {

	final SearchSchoolActivity activity;
	
	SearchSchoolCallback(SearchSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		SearchSchoolActivity.onSchoolsLoaded(activity, result);
	}

}
