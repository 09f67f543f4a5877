/*
 * Runnable started by UpdateChecker.checkUpdate. It asks DataService to load version data and
 * passes an UpdateResponseHandler that posts any Version to the checker's handler. Exceptions
 * thrown while starting the request are only logged.
 */
package com.belsatra.common.controller.utils;

import com.belsatra.common.controller.service.DataService;

/**
 * 检查更新的线程
 * 
 */
final class UpdateCheckTask implements Runnable {

    /**
     * UpdateChecker
     */
    final UpdateChecker owner;

    /**
     * 构造方法
     * 
     * @param checker
     */
    UpdateCheckTask(UpdateChecker checker) {
        this.owner = checker;
    }

    @Override
    public final void run() {

        try {

            DataService.getInstance().loadVersion(
                new UpdateResponseHandler(this));

        } catch (Exception e) {
            LogUtil.log("Exception", e.toString());
        }
    }
}
