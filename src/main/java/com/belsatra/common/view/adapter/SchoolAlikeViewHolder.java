/*
 * Caches the avatar and name views of one row and is stored as that row view's tag.
 */
package com.belsatra.common.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SchoolAlikeViewHolder {
	final SchoolAlikeAdapter adapter;
	ImageView avatar;
	TextView name;
	
	SchoolAlikeViewHolder(SchoolAlikeAdapter adapter) {
		this.adapter = adapter;
	}

}
