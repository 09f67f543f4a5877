/*
 * Handles the city list response. An error entity shows its message. Null shows a generic error.
 * Any other result is stored in allCities, sorted and shown through an adapter that is created
 * once. Every branch hides the loading view.
 */
package com.belsatra.common.view.activity;

import com.belsatra.common.controller.utils.ResponseCallback;
import com.belsatra.common.controller.utils.ToastUtil;
import com.belsatra.common.model.jentity.CityEntity;
import com.belsatra.common.model.jentity.ResultEntity;
import com.belsatra.common.view.adapter.CityListAdapter;

import java.util.List;

final class CityResultCallback implements ResponseCallback {

	final ChooseCityActivity activity;

	CityResultCallback(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object result) {
		if (result != null) {
			if (result instanceof ResultEntity) {
				ChooseCityActivity.hideLoading(activity);
				ToastUtil.show(((ResultEntity) result).getMessage());
			} else {
				// Any non-null result that is not a ResultEntity is taken to be the city list.
				activity.allCities = (List<CityEntity>) result;
				ChooseCityActivity.sortAndShowCities(activity);
				// The first result creates the adapter and binds it to cityList. Later results
				// reuse it and only swap the data.
				if (activity.adapter == null) {
					activity.adapter = new CityListAdapter(activity, activity.allCities);
					activity.cityList.setAdapter(activity.adapter);
					ChooseCityActivity.hideLoading(activity);
				} else {
					activity.adapter.setCities(activity.allCities);
					activity.adapter.notifyDataSetChanged();
					ChooseCityActivity.hideLoading(activity);
				}
			}
		} else {
			ChooseCityActivity.hideLoading(activity);
			ToastUtil.showError();
		}
	}

}
