/*
 * Logger that writes non-null messages to the Android debug log under the given tag.
 */
package com.belsatra.common.controller.utils;

import android.util.Log;

final class DebugLogger implements Logger {

    @Override
    public final void log(String tag, Object msg) {
        if (msg != null) {
            Log.d(tag, msg.toString());
        }

    }

}
