/*
 * Sends log calls to a Logger chosen once when the class loads, from the boolean resource islog:
 * DebugLogger when true, NoOpLogger otherwise. The application context must therefore exist before
 * the first call.
 */
package com.belsatra.common.controller.utils;

import com.belsatra.common.MainApplication;
import com.belsatra.common.R;

/**
 * 日志输出工具类
 * 
 */
public final class LogUtil {

    private static Logger logger;

    static {
        if (MainApplication
            .getAppContext().getResources().getBoolean(R.bool.islog)) {
            logger = new DebugLogger();
        } else {
            logger = new NoOpLogger();
        }
    }

    public static void log(String tag, Object msg) {
        logger.log(tag, msg);
    }

}
