/*
 * Opens another SchoolDetailActivity for a tapped similar school, sending its id, its name and 0
 * for otherSchool.
 */
package com.belsatra.common.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belsatra.common.model.jentity.SchoolEntity;

final class SchoolDetailItemClickListener implements AdapterView.OnItemClickListener {

	final SchoolDetailCallback parent;
	
	SchoolDetailItemClickListener(SchoolDetailCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(parent.activity, SchoolDetailActivity.class);
		// The row position is shifted down by one, so position 1 opens alikeSchools element 0.
		SchoolEntity entity = parent.activity.alikeSchools.get(position - 1);
		intent.putExtra("sid", entity.tagid);
		intent.putExtra("title", entity.tagname);
		intent.putExtra("otherSchool", 0);
		parent.activity.startActivity(intent);
	}

}
