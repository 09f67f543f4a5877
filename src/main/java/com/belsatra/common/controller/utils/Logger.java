/*
 * Logging strategy behind LogUtil, implemented by DebugLogger and NoOpLogger.
 */
package com.belsatra.common.controller.utils;

interface Logger {

    void log(String tag, Object msg);

}
