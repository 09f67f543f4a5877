/*
 * Handles the download confirmation dialog. OK dismisses it and starts an APK download of the
 * school's URL through UpdateChecker, and Cancel just dismisses it.
 */
package com.belsatra.common.view.activity;

import android.content.DialogInterface;

import com.belsatra.common.controller.utils.UpdateChecker;
import com.belsatra.common.view.customview.DialogFactory;

final class SchoolDialogListener implements DialogInterface.OnClickListener {

	final SchoolDetailActivity activity;
	final String downloadUrl;
	
	SchoolDialogListener(SchoolDetailActivity activity, String downloadUrl) {
		this.activity = activity;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button value matches neither branch and leaves the dialog open.
		if (which == DialogFactory.BUTTON_OK) {
			dialog.dismiss();
			UpdateChecker uc = new UpdateChecker(activity);
			uc.downloadApk(downloadUrl, 1);
		} else if (which == DialogFactory.BUTTON_CANCEL) {
			dialog.dismiss();
		}
	}

}
