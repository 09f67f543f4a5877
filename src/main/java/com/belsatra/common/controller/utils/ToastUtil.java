/*
 * Shows short toasts on the application Context, so no Activity has to be alive; showError shows
 * the load_error string.
 */
package com.belsatra.common.controller.utils;

import android.widget.Toast;

import com.belsatra.common.MainApplication;
import com.belsatra.common.R;

/**
 * 在应用的Context上显示短提示
 * 
 */
public final class ToastUtil {

    public static void show(String text) {
        // Toasts must be made on a thread that has a Looper, normally the main thread.
        Toast.makeText(MainApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 数据加载失败的提示
     */
    public static void showError() {
        show(MainApplication.getAppContext().getString(R.string.load_error));
    }

}
