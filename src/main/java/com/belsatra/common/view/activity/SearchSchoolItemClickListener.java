/*
 * Opens SchoolDetailActivity for a tapped search result, passing id, name, cid, pid and school
 * type, and setting otherSchool to 1.
 */
package com.belsatra.common.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belsatra.common.model.jentity.SchoolEntity;

final class SearchSchoolItemClickListener implements AdapterView.OnItemClickListener {

	 final SearchSchoolActivity activity;

	 SearchSchoolItemClickListener(SearchSchoolActivity activity) {
		 this.activity = activity;
	 }
	 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, SchoolDetailActivity.class);
		// The position indexes activity.schools directly, with no offset, so it has to stay in
		// step with the list's adapter.
		SchoolEntity school = activity.schools.get(position);
		intent.putExtra("sid", school.tagid);
		intent.putExtra("title", school.tagname);
		intent.putExtra("cid", school.cid);
		intent.putExtra("pid", school.pid);
		intent.putExtra("otherSchool", 1);
		intent.putExtra("schoolType", school.mtagtype);
		activity.startActivity(intent);
	}

}
