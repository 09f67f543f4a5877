/*
 * Opens ChooseCityActivity with its title and the current city name; picking a city there returns
 * to SearchSchoolActivity through CityItemClickListener.
 */
package com.belsatra.common.view.activity;

import android.content.Intent;
import android.view.View;

import com.belsatra.common.R;

final class SearchSchoolButtonListener implements View.OnClickListener {

	final SearchSchoolActivity activity;
	
	SearchSchoolButtonListener(SearchSchoolActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChooseCityActivity.class);
		intent.putExtra("title", activity.getString(R.string.choose_city));
		intent.putExtra("chosenCity", activity.cityName);
		// CLEAR_TOP clears the activities above an existing ChooseCityActivity in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

}
