/*
 * Opens SchoolDetailActivity for the tapped school row, passing id, cid, pid, name and school
 * type, with otherSchool set to 1.
 */
package com.belsatra.common.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belsatra.common.model.jentity.SchoolEntity;

final class SchoolListItemClickListener implements AdapterView.OnItemClickListener {

	final SchoolListActivity activity;
	
	SchoolListItemClickListener(SchoolListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, SchoolDetailActivity.class);
		// Indexes activity.schools, which SchoolListCallback replaces on each result, so the
		// position lines up with the adapter's rows.
		SchoolEntity school = activity.schools.get(position);
		intent.putExtra("sid", school.tagid);
		intent.putExtra("cid", school.cid);
		intent.putExtra("pid", school.pid);
		intent.putExtra("otherSchool", 1);
		intent.putExtra("title", school.tagname);
		intent.putExtra("schoolType", school.mtagtype);
		activity.startActivity(intent);
	}

}
