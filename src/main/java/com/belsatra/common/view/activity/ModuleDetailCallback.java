/*
 * Fills the module detail screen from a network result. The loading view is hidden first. An error
 * entity or null gives a toast, and a ModuleEntity supplies the icon, name, description and
 * content.
 */
package com.belsatra.common.view.activity;

import android.view.View;
import android.widget.TextView;

import com.belsatra.common.controller.utils.ModuleImageLoader;
import com.belsatra.common.controller.utils.ResponseCallback;
import com.belsatra.common.controller.utils.ToastUtil;
import com.belsatra.common.model.jentity.ModuleEntity;
import com.belsatra.common.model.jentity.ResultEntity;

final class ModuleDetailCallback implements ResponseCallback {

	final ModuleDetailActivity activity;
	final TextView nameView;
	final TextView describeView;
	final TextView contentView;
	
	ModuleDetailCallback(ModuleDetailActivity activity, TextView nameView, TextView describeView, TextView contentView) {
		this.activity = activity;
		this.nameView = nameView;
		this.describeView = describeView;
		this.contentView = contentView;
	}

	@Override
	public void onResult(Object result) {
		// Hidden before the result is checked, so the spinner goes away on failure as well as on
		// success.
		activity.loadingLayout.setVisibility(View.GONE);
		if (result != null) {
			if (result instanceof ResultEntity) {
				ToastUtil.show(((ResultEntity) result).getMessage());
			} else {
				ModuleEntity entity = (ModuleEntity) result;
				// The icon goes into the activity's avatarView through the shared loader, with a
				// callback that holds a reference back to this object.
				ModuleImageLoader.getInstance().display(activity.avatarView, entity.m_icon,  new ModuleDetailImageCallback(this));
				nameView.setText(entity.m_name);
				describeView.setText(entity.m_describe);
				contentView.setText(entity.m_content);
			}
		} else {
			ToastUtil.showError();
		}
	}

}
