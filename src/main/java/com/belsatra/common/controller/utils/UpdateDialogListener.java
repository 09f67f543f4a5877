/*
 * Listener for the update prompt. OK dismisses the prompt and calls downloadApk with the version's
 * URL and failure action 0, so a failed download later shows the update-failed toast and finishes
 * the activity. Cancel only dismisses, and other buttons do nothing.
 */
package com.belsatra.common.controller.utils;

import android.content.DialogInterface;

import com.belsatra.common.model.jentity.Version;
import com.belsatra.common.view.customview.DialogFactory;

/**
 * 版本升级更新选择提示的对话框监听器
 * 
 */
final class UpdateDialogListener implements DialogInterface.OnClickListener {

    /**
     * 新版本数据定义
     */
    final Version version;

    /**
     * 更新Handle
     */
    final UpdateHandler owner;

    /**
     * Constructor
     * 
     * @param owner
     * @param version
     */
    UpdateDialogListener(UpdateHandler owner, Version version) {
        this.owner = owner;
        this.version = version;
    }

    /**
     * @param dialog
     * @param which
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        if (which == DialogFactory.BUTTON_OK) {
            dialog.dismiss();
            // 下载新版本
            owner.owner.downloadApk(version.url, 0);

        } else if (which == DialogFactory.BUTTON_CANCEL) {
            // 取消
            dialog.dismiss();
            return;
        }
    }
}
