/*
 * Refilters the city list on every edit by calling filterCities from onTextChanged; the before and
 * after hooks do nothing.
 */
package com.belsatra.common.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CitySearchWatcher implements TextWatcher {

	final ChooseCityActivity activity;
	
	CitySearchWatcher(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs for deletions as well as typing.
		activity.filterCities();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void afterTextChanged(Editable s) {}

}
