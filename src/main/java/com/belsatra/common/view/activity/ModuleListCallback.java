/*
 * Binds the module list response to the grid. The loading view is hidden first. A List becomes
 * activity.modules behind a new ModuleListAdapter, and anything else shows an error toast.
 */
package com.belsatra.common.view.activity;

import android.view.View;

import com.belsatra.common.controller.utils.ResponseCallback;
import com.belsatra.common.controller.utils.ToastUtil;
import com.belsatra.common.model.jentity.ModuleEntity;
import com.belsatra.common.model.jentity.ResultEntity;
import com.belsatra.common.view.adapter.ModuleListAdapter;

import java.util.List;

final class ModuleListCallback implements ResponseCallback {

	final ModuleListActivity activity;

	ModuleListCallback(ModuleListActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object result) {
		activity.loadingLayout.setVisibility(View.GONE);
		if (result != null) {
			// The check is on List, not on ResultEntity, so any other non-null result is cast to
			// ResultEntity for its message.
			if (result instanceof List) {
				activity.modules = (List<ModuleEntity>) result;
				ModuleListAdapter adapter = new ModuleListAdapter(activity.context, activity.modules);
				// A fresh adapter is set on every result.
				activity.gridView.setAdapter(adapter);
			} else {
				ToastUtil.show(((ResultEntity) result).getMessage());
			}
		} else {
			ToastUtil.showError();
		}
	}

}
