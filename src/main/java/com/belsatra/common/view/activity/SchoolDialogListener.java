package com.belsatra.common.view.activity;

import android.content.DialogInterface;

import com.belsatra.common.controller.utils.UpdateChecker;

final class SchoolDialogListener implements DialogInterface.OnClickListener {

	final SchoolDetailActivity activity;
	final String message;
	
	SchoolDialogListener(SchoolDetailActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only these two button values dismiss the dialog, and only the first starts the download.
		if (which == 12345) {
			dialog.dismiss();
			UpdateChecker uc = new UpdateChecker(activity);
			uc.downloadApk(message, 1);
		} else if (which == 54321) {
			dialog.dismiss();
		}
	}

}
