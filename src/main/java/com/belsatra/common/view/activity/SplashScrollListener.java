/*
 * Updates the page indicator dots as the splash guide scrolls: the selected page's dot gets the
 * pressed image and every other dot gets the normal one.
 */
package com.belsatra.common.view.activity;

import android.widget.ImageView;

import com.belsatra.common.R;
import com.belsatra.common.view.customview.ScrollLayoutListener;

final class SplashScrollListener implements ScrollLayoutListener {

	final SplashScreenActivity activity;
	
	SplashScrollListener(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		// The three indicator views are looked up once, on the first call, and cached in the
		// activity for later calls.
		activity.pageIndicators = activity.pageIndicators != null ? activity.pageIndicators : new ImageView[] {
                (ImageView) activity.findViewById(R.id.face_iamge_button0),
                (ImageView) activity.findViewById(R.id.face_iamge_button1),
                (ImageView) activity.findViewById(R.id.face_iamge_button2)};
        for (int i = 0; i < activity.pageIndicators.length; i++) {
            // An index outside 0 to 2 matches no dot, so all three show the normal image.
            if (i == index)
                activity.pageIndicators[i].setBackgroundResource(R.drawable.icon_pagenumber_press);
            else
            	activity.pageIndicators[i].setBackgroundResource(R.drawable.icon_pagenumber_nor);
        }
	}

}
