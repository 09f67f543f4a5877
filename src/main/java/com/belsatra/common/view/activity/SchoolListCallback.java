/*
 * Binds the school list response. The loading view is hidden first, and an error entity or null
 * shows a toast. Anything else becomes activity.schools behind an adapter that is created once and
 * refreshed after that.
 */
package com.belsatra.common.view.activity;

import android.view.View;

import com.belsatra.common.controller.utils.ResponseCallback;
import com.belsatra.common.controller.utils.ToastUtil;
import com.belsatra.common.model.jentity.ResultEntity;
import com.belsatra.common.model.jentity.SchoolEntity;
import com.belsatra.common.view.adapter.SchoolListAdapter;

import java.util.List;

final class SchoolListCallback implements ResponseCallback {

	final SchoolListActivity activity; 
	
	SchoolListCallback(SchoolListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object data) {
		activity.loadingLayout.setVisibility(View.GONE);
		if (data != null) {
			if (data instanceof ResultEntity) {
				ToastUtil.show(((ResultEntity) data).getMessage());
			} else {
				// SchoolListItemClickListener indexes this list by position, so it has to stay in
				// step with the adapter's data.
				activity.schools = (List<SchoolEntity>) data;
				if (activity.adapter == null) {
					activity.adapter = new SchoolListAdapter(activity.schools, activity.context);
					activity.schoolList.setAdapter(activity.adapter);
				} else {
					activity.adapter.setSchools(activity.schools);
					activity.adapter.notifyDataSetChanged();
				}
			}
		} else {
			ToastUtil.showError();
		}
	}

}
