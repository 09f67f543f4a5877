package com.belsatra.common.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that BaseActivity creates with itself as the argument, registers for network
 * and Wi-Fi changes in onCreate, and unregisters in onDestroy.
 */
class ConnectionStateChangedReceiver extends BroadcastReceiver {
    /**
     * 当网络状态发生变化的时候会回调到这个方法中
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    final BaseActivity activity;

    public ConnectionStateChangedReceiver(BaseActivity baseactivity) {
        activity = baseactivity;
    }


}
