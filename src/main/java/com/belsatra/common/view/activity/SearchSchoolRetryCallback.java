package com.belsatra.common.view.activity;

import com.belsatra.common.controller.utils.ResponseCallback;

/**
 * Sends the retry response to onSchoolsLoaded, the same as the first search.
 */
final class SearchSchoolRetryCallback implements ResponseCallback {

	final SearchSchoolActivity activity;
	
	SearchSchoolRetryCallback(SearchSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		SearchSchoolActivity.onSchoolsLoaded(activity, result);
	}

}
