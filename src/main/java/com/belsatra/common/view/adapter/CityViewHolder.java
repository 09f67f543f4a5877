/*
 * Keeps the two text views of a city row so recycled rows skip the view lookups.
 */
package com.belsatra.common.view.adapter;

import android.widget.TextView;

final class CityViewHolder {
    TextView cityName;
    TextView catalog;
}
