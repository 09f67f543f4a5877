/*
 * Looks up a child View by id inside a list row; convertView must not be null.
 */
package com.belsatra.common.view.customview;

import android.view.View;

/**
 * 在列表行中查找子View
 */
public final class ViewFinder {

    public static View findView(View convertView, int id) {
        return convertView.findViewById(id);
    }

}
