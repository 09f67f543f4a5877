/*
 * Called by ScrollLayout when a release picks a different page; index is zero-based and the call
 * comes before the settle animation ends.
 */
package com.belsatra.common.view.customview;

/**
 * ScrollLayout翻到某一页时的回调
 */
public interface ScrollLayoutListener {

    void onPageSelected(int index);
}
