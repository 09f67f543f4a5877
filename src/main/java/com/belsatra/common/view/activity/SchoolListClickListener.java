/*
 * Click handler for a school entry on the search screen. It opens SchoolDetailActivity with the
 * entry's sid and name and 0 for otherSchool.
 */
package com.belsatra.common.view.activity;

import android.content.Intent;
import android.view.View;

import com.belsatra.common.model.jentity.SchoolListEntity;

final class SchoolListClickListener implements View.OnClickListener {

	final SearchSchoolActivity activity;
	final SchoolListEntity entity;
	
	SchoolListClickListener(SearchSchoolActivity activity, SchoolListEntity schoolListEntity) {
		this.activity = activity;
		this.entity = schoolListEntity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SchoolDetailActivity.class);
		// Uses sid, not tagid, and sends no cid or pid extras.
		intent.putExtra("sid", entity.sid);
		intent.putExtra("title", entity.tagname);
		intent.putExtra("otherSchool", 0);
		activity.startActivity(intent);
	}

}
