/*
 * Stores app settings in a private shared-preferences file named SettingInfo, reached through one
 * lazily created instance. That instance is built from the application context supplied by
 * MainApplication. The first-start flag reads true until it is cleared explicitly.
 */
package com.belsatra.common.model.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.belsatra.common.MainApplication;

public class AccountManager {
    private static AccountManager instance = null;

    /**
     * A single editor is created once and reused for every write.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private final String randomImeiKey = "random_imei";

    private AccountManager(Context context) {
        preferences = context.getSharedPreferences("SettingInfo",
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static AccountManager getInstance() {

        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager(MainApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    public final boolean isFirstStart() {
        // Returns true while the key has never been written.
        return preferences.getBoolean("FIRST_START_GUIDE", true);
    }

    public final void setFirstStartGuideShown() {
        // commit writes synchronously to storage before returning.
        editor.putBoolean("FIRST_START_GUIDE", false).commit();
    }

}
