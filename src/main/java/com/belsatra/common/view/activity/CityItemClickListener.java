/*
 * Turns a tap on a city row into a jump back to SearchSchoolActivity, carrying that city's region
 * id, parent id and name.
 */
package com.belsatra.common.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belsatra.common.model.jentity.CityEntity;

final class CityItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseCityActivity activity;
	
	CityItemClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item from the adapter, so the position matches the row as it is shown.
		CityEntity city = (CityEntity) activity.adapter.getItem(position);
		Intent intent = new Intent(activity, SearchSchoolActivity.class);
		intent.putExtra("cid", city.regionid);
		intent.putExtra("pid", city.parentid);
		intent.putExtra("chosenCity", city.regionname);
		// With CLEAR_TOP, an existing SearchSchoolActivity in the task is reached by removing the
		// activities above it, this one included.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

}
