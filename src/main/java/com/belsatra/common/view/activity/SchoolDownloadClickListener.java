/*
 * Download button handler that reads the school's downUrl at click time and passes it to
 * SchoolDetailActivity.showDownloadDialog. SchoolDetailCallback attaches it only when that URL is
 * non-empty.
 */
package com.belsatra.common.view.activity;

import android.view.View;

import com.belsatra.common.model.jentity.SchoolEntity;

final class SchoolDownloadClickListener implements View.OnClickListener {

	final SchoolDetailCallback parent;
	final SchoolEntity school;
	
	SchoolDownloadClickListener(SchoolDetailCallback parent, SchoolEntity school) {
		this.parent = parent;
		this.school = school;
	}

	@Override
	public void onClick(View v) {
		SchoolDetailActivity.showDownloadDialog(parent.activity, school.downUrl);
	}

}
