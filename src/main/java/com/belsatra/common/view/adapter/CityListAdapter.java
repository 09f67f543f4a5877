/*
 * Shows cities in a list with letter headers. Each row finds the first position that shares its
 * initial letter and shows the header only when it is that first row.
 */
package com.belsatra.common.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.belsatra.common.R;
import com.belsatra.common.model.jentity.CityEntity;

import java.util.List;

public final class CityListAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    /**
     * Must be non-null, and each sortLetter must be non-empty, because the first character is read
     * without checks.
     */
    private List<CityEntity> cities = null;

    public CityListAdapter(Context context, List<CityEntity> cities) {
        this.context = context;
        this.cities = cities;
    }

    public final void setCities(List<CityEntity> cities) {
        // The list view redraws only after notifyDataSetChanged is called.
        this.cities = cities;
    }

    @Override
    public final int getCount() {
        return cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * 搜索条中字母
     */
    public final int getPositionForSection(int section) {
        // Linear scan that returns the first city whose uppercased first letter equals the section
        // character, or -1 if none matches. It runs once per row shown, so its cost grows with the
        // list.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = cities.get(i).sortLetter.toUpperCase().charAt(0);
            if (firstChar == section)
                return i;
        }

        return -1;
    }

    public final Object[] getSections() {
        return null;
    }

    public final int getSectionForPosition(int position) {
        // Returns the character code of the first letter, for example 66 for "B".
        return cities.get(position).sortLetter.charAt(0);
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityEntity cityEntity = cities.get(position);
        CityViewHolder holder;
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
            holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);

        // For rows with letters A, A, B, headers appear at positions 0 ("A") and 2 ("B") but not
        // at 1. The "@" group never gets a header.
        if ((position == getPositionForSection(section)) && !"@".equals(cityEntity.sortLetter)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(cityEntity.sortLetter);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }

        holder.cityName.setText(cityEntity.regionname);

        return convertView;
    }
}
