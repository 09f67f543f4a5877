/*
 * Caches one school row's avatar and name views, kept in the row's tag.
 */
package com.belsatra.common.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SchoolListViewHolder {
	final SchoolListAdapter adapter;
	ImageView avatar;
	TextView name;
	
	SchoolListViewHolder(SchoolListAdapter adapter) {
		this.adapter = adapter;
	}

}
