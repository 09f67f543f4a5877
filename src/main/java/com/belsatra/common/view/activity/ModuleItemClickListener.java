/*
 * Opens ModuleDetailActivity for the tapped grid item, passing the module's id and its name as the
 * screen title.
 */
package com.belsatra.common.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belsatra.common.model.jentity.ModuleEntity;

final class ModuleItemClickListener implements AdapterView.OnItemClickListener {

	final ModuleListActivity activity;

	ModuleItemClickListener(ModuleListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ModuleDetailActivity.class);
		// Indexes activity.modules, which ModuleListCallback fills before the grid gets an
		// adapter, so taps only come once that list exists.
		ModuleEntity module = activity.modules.get(position);
		intent.putExtra("mid", module.m_id);
		intent.putExtra("title", module.m_name);
		activity.startActivity(intent);
	}

}
