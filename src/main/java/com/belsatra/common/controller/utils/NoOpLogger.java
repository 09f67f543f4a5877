/*
 * Logger that drops every message; LogUtil chooses it when islog is false.
 */
package com.belsatra.common.controller.utils;

final class NoOpLogger implements Logger {

    @Override
    public final void log(String tag, Object msg) {
    }

}
