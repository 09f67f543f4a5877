/*
 * Entry point of the update flow for one Activity. checkUpdate starts a thread whose result
 * reaches UpdateHandler, which may show an update prompt; accepting it calls downloadApk.
 * downloadApk shows a non-cancelable progress dialog and starts ApkDownloadTask. UpdateHandler
 * later updates or dismisses the dialog, text and bar fields set here on the main thread. Those
 * fields exist before any download message, because downloadApk sets them before starting the
 * thread.
 */
package com.belsatra.common.controller.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsatra.common.R;

/**
 * 检查版本更新
 * 
 */
public final class UpdateChecker {

    /**
     * 检查升级标记
     */
    public boolean checkingUpdate;

    /**
     * 升级进度显示
     */
    Dialog progressDialog;

    /**
     * 升级进度文本
     */
    TextView progressText;

    /**
     * 升级进度条
     */
    ProgressBar progressBar;

    /**
     * activity
     */
    public Activity activity;

    /**
     * handler
     */
    Handler handler = null;

    /**
     * constructor
     * 
     * @param activity
     */
    public UpdateChecker(Activity activity) {
        this.activity = activity;
        // Must be built on a Looper thread, because UpdateHandler binds to the current thread's
        // looper.
        handler = new UpdateHandler(this);
    }

    /**
     * 检查更新
     */
    public final void checkUpdate() {
        this.checkingUpdate = false;
        new Thread(new UpdateCheckTask(this)).start();
    }

    /**
     * 启动下载线程，显示进度条
     */
    public final void downloadApk(String url, int failedAction) {
        progressDialog = new Dialog(activity, R.style.defined_dialog);
        progressDialog.setContentView(R.layout.download_apk);
        progressText = (TextView) progressDialog.findViewById(R.id.tv_progressvalue);
        progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A name from the current time gives each download its own file at the storage root.
        String fileName = System.currentTimeMillis() + ".apk";
        new Thread(new ApkDownloadTask(this, url, fileName, failedAction)).start();
    }

}
