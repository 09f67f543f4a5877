/*
 * Receives the result of DataService.loadVersion and forwards a Version to the UpdateChecker's
 * handler as message 107. A null result or a ResultEntity is dropped, so no prompt appears. Any
 * other result is cast to Version.
 */
package com.belsatra.common.controller.utils;

import android.os.Message;

import com.belsatra.common.model.jentity.ResultEntity;
import com.belsatra.common.model.jentity.Version;

/**
 * 搜索更新的响应回调
 * 
 */
final class UpdateResponseHandler implements ResponseCallback {

    /**
     * 搜索更新的线程
     */
    final UpdateCheckTask owner;

    /**
     * contrstructor
     * 
     * @param task
     */
    UpdateResponseHandler(UpdateCheckTask task) {
        this.owner = task;
    }

    /**
     * @param obj
     */
    @Override
    public final void onResult(Object obj) {

        if (obj == null || obj instanceof ResultEntity) {
            return;
        }
        Version v = (Version) obj;
        Message updatedMessage = Message.obtain(owner.owner.handler,
            107, v);
        updatedMessage.sendToTarget();
    }

}
