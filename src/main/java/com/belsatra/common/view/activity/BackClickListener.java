/*
 * Back-button handler that hides the soft keyboard before finishing the activity, so the keyboard
 * is not left open.
 */
package com.belsatra.common.view.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final BaseActivity activity;
	
	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BaseActivity.hideKeyboard(activity);
		activity.finish();
	}

}
