/*
 * Main-thread Handler that drives the update UI for one UpdateChecker from messages the worker
 * threads post. Code 107 carries a Version and may show the update prompt. Code 108 carries
 * download progress or a failure code in arg1. Code 109 carries the saved file path and starts
 * installation. The progress dialog, text and bar used by 108 and 109 are created by downloadApk
 * before the download thread starts.
 */
package com.belsatra.common.controller.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belsatra.common.R;
import com.belsatra.common.model.jentity.Version;
import com.belsatra.common.view.customview.DialogFactory;

final class UpdateHandler extends Handler {

    /**
     * the UpdateChecker
     */
    final UpdateChecker owner;

    /**
     * constructor
     * 
     * @param checker
     */
    UpdateHandler(UpdateChecker checker) {
        this.owner = checker;
    }

    @Override
    public final void handleMessage(Message msg) {
        final Version v;
        switch (msg.what) {
        case 107:
            // 检查到版本信息

            if (owner.activity != null && !owner.activity.isFinishing()
                && msg.obj != null && !(msg.obj instanceof Boolean)) {
                // The prompt appears only when the activity is alive, the remote code is greater
                // than the installed versionCode, and a URL exists. Missing package info counts as
                // version 0. Example: remote 12 against installed 11 prompts, and 11 against 11
                // does not.
                v = (Version) msg.obj;
                int versionCode = v.code;
                int localVersion = 0;
                PackageInfo packageInfo = PackageUtils.getPackageInfo();
                if (packageInfo != null) {
                    localVersion = packageInfo.versionCode;
                }
                if (versionCode > localVersion) {
                    if (v.url != null && !"".equals(v.url)) {
                        String hasNewVersion = owner.activity
                            .getString(R.string.app_has_new);
                        String updateBtn = owner.activity.getString(R.string.check_update_ok);
                        String cancelBtn = owner.activity.getString(R.string.check_update_cancel);
                        DialogInterface.OnClickListener listener = new UpdateDialogListener(this,
                            v);
                        // Type 0 passes no cancel label, and with setCancelable(false) below, back
                        // cannot dismiss the prompt.
                        if (v.type == 0) {
                            // type为0时不显示取消按钮
                            cancelBtn = null;
                        }
                        // The server's note replaces the default message when it is not empty.
                        String message = StringUtils.isEmpty(v.note) ? hasNewVersion
                            : v.note;
                        Dialog versionDialog = DialogFactory.createDialog(
                            owner.activity, "版本更新", message, updateBtn, cancelBtn, listener);
                        versionDialog.setCancelable(false);
                        versionDialog.show();
                    }
                }
            }
            break;
        case 108:
            // 下载进度
            if (msg.arg1 == -100) {
                // Both failure codes dismiss the progress dialog, show a toast and finish the
                // activity: -100 comes from failure action 0 and -99 from action 1.
                owner.progressDialog.dismiss();
                Toast.makeText(owner.activity, R.string.updatefail,
                    Toast.LENGTH_SHORT).show();
                owner.activity.finish();
            } else if (msg.arg1 == -99) {
                owner.progressDialog.dismiss();
                Toast.makeText(owner.activity, R.string.download_fail,
                    Toast.LENGTH_SHORT).show();
                owner.activity.finish();
            } else if (msg.arg1 <= 100) {
                // 更新进度条
                owner.progressText.setText(owner.activity.getString(R.string.download_size)
                    + msg.arg1 + "%");
                owner.progressBar.setProgress(msg.arg1);
            } else {
                //如果进度大于100%，需要重置为100%
                owner.progressText.setText(owner.activity.getString(R.string.download_size)
                    + "100%");
                // Example: an arg1 of 103 shows 100% and sets the bar to 100.
                owner.progressBar.setProgress(100);
            }
            break;
        case 109:
            // 下载完成，安装
            owner.progressDialog.dismiss();
            // The activity is finished before the install intent is started with it as context.
            // The path in msg.obj is the one ApkDownloadTask wrote.
            owner.activity.finish();
            FileUtil.installApk(owner.activity, msg.obj.toString());
            break;
        }
    }

}
