/*
 * Reads this application's PackageInfo through the application Context kept by MainApplication. If
 * the package manager cannot find the package, it logs the exception and returns null.
 */
package com.belsatra.common.controller.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belsatra.common.MainApplication;

/**
 * 本应用的包信息
 * 
 */
public final class PackageUtils {

    /**
     * @return 本应用的PackageInfo，读取失败时为null
     */
    public static PackageInfo getPackageInfo() {
        Context context = MainApplication.getAppContext();
        try {
            // Flags 0 ask for the basic package fields only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log("Exception", e.toString());
            // Callers must handle null before they read fields such as the version.
            return null;
        }
    }

}
