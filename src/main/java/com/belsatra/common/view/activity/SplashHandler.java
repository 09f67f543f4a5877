/*
 * Handles the splash timeout message. Once code 1 arrives and the activity is not destroyed, a
 * first start shows the guide pages; otherwise the main screen opens.
 */
package com.belsatra.common.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belsatra.common.model.preference.AccountManager;

final class SplashHandler extends Handler {

	final SplashScreenActivity activity;
	
	SplashHandler(SplashScreenActivity activity) {
		this.activity = activity;
	}
	@Override
    public final void dispatchMessage(Message msg) {
        // Checking destroyed stops a delayed message from touching views or starting an activity
        // after onDestroy.
        if (!activity.destroyed) {
            switch (msg.what) {
                case 1:
                    if (AccountManager.getInstance().isFirstStart()) {
                        activity.scrollContainer.setVisibility(View.VISIBLE);
                    } else {
                        activity.launchMain();
                        activity.scrollContainer.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }


}
