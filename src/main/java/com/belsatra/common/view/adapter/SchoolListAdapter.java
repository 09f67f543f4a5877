/*
 * Lists schools with an avatar and a name per row. Row views are reused through a holder kept in
 * each row's tag, and avatars are loaded through the avatar image loader.
 */
package com.belsatra.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatra.common.R;
import com.belsatra.common.controller.utils.AvatarImageLoader;
import com.belsatra.common.model.jentity.SchoolEntity;

import java.util.List;

public final class SchoolListAdapter extends BaseAdapter {
	/**
	 * Must be non-null, because getCount reads its size directly.
	 */
	private List<SchoolEntity> schools;
	private LayoutInflater inflater;

	public SchoolListAdapter(List<SchoolEntity> schools, Context context) {
		this.inflater = LayoutInflater.from(context);
		this.schools = schools;
	}
	
	public final void setSchools(List<SchoolEntity> schools) {
		// Replacing the list does not redraw the view; call notifyDataSetChanged afterwards.
		this.schools = schools;
	}

	@Override
	public final int getCount() {
		return schools.size();
	}

	@Override
	public final Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		if (position >= schools.size()) {
			return null;
		} else {
			return schools.get(position);
		}
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SchoolListViewHolder holder;
		if (null == convertView) {
			// Built only when no recycled row is passed in; later calls read it back from the tag.
			holder = new SchoolListViewHolder(this);
			convertView = inflater.inflate(R.layout.item_school, null);

			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (SchoolListViewHolder) convertView.getTag();
		}
		SchoolEntity school = schools.get(position);

		// Each display creates a new callback bound to this adapter.
		AvatarImageLoader.getInstance().display(holder.avatar, school.pic, new SchoolListImageCallback(this));
		holder.name.setText(school.tagname);
		return convertView;
	}
}
