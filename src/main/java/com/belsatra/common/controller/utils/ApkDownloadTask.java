/*
 * Downloads a file from a URL on a background thread into the root of external storage, and
 * reports to the owning UpdateChecker's handler through messages. Code 108 carries the percent
 * done in arg1, or a failure code: -100 when failedAction is 0 and -99 when it is 1. Code 109
 * carries the saved file's full path once the stream ends. UpdateChecker.downloadApk builds and
 * starts the task, and UpdateHandler turns these messages into progress updates, an error toast or
 * an install intent. The finally block releases the connection and both streams on every path.
 */
package com.belsatra.common.controller.utils;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 升级包下载线程
 * 
 */
final class ApkDownloadTask implements Runnable {

    /**
     * the UpdateChecker
     */
    final UpdateChecker owner;

    /**
     * 下载地址
     */
    final String url;

    /**
     * local file
     */
    final String fileName;

    /**
     * 下载失败的处理方式，决定发送的失败码
     * 0：-100，1：-99
     */
    final int failedAction;

    /**
     * default constructor
     * 
     * @param checker
     * @param downloadFailAction
     */
    ApkDownloadTask(UpdateChecker checker, String downloadUrl,
        String localSaveFile, int downloadFailAction) {
        this.owner = checker;
        this.url = downloadUrl;
        this.fileName = localSaveFile;
        this.failedAction = downloadFailAction;
    }

    @Override
    public final void run() {
        FileOutputStream out = null;
        InputStream in = null;
        HttpURLConnection httpConnection = null;

        int progress = 0;

        try {

            File sdCardDir = Environment.getExternalStorageDirectory();

            // 利用HttpURLConnection对象从网络中获取文件，保存到本地
            URL _url = new URL(url);
            httpConnection = (HttpURLConnection) _url.openConnection();
            httpConnection.connect();

            // getContentLength returns -1 when the server sends no length; the progress formula
            // below then reports 0 instead of dividing by it.
            int length = httpConnection.getContentLength();
            in = httpConnection.getInputStream();

            try {
                // The output path is the storage root and fileName joined by a slash. A failure
                // here sends the same failure code as the outer catch and returns early, and
                // finally still closes the input stream and disconnects.
                out = new FileOutputStream(sdCardDir + "/" + fileName);
            } catch (Exception e) {
                LogUtil.log("Exception", e.toString());
                if (failedAction == 0) {
                    Message
                        .obtain(owner.handler, 108,
                            -100, -1)
                        .sendToTarget();
                } else if (failedAction == 1) {
                    Message.obtain(owner.handler, 108,
                        -99, -1).sendToTarget();
                }
                return;
            }

            byte[] buffer = new byte[1024];

            int current = 0;
            while (true) {

                int numread = in.read(buffer);
                // read returns -1 at end of stream, and Math.max keeps that from lowering the
                // running total.
                current += Math.max(numread, 0);
                // 未知长度时不计算进度
                progress = length > 0 ? (int) (((float) current / (float) length) * 100.0F) : 0;
                // Progress is posted before the end-of-stream check, so the last message reflects
                // the full total. Example: with length 1024000, after 512000 bytes it carries 50
                // and at end of stream 100. UpdateHandler caps larger values at 100.
                Message.obtain(owner.handler, 108, progress,
                    -1).sendToTarget();
                if (numread <= 0) {
                    break;
                } else {
                    out.write(buffer, 0, numread);
                }

            }
            // Completion is posted before the streams are closed; UpdateHandler dismisses the
            // dialog and installs from this exact path.
            Message.obtain(owner.handler, 109,
                sdCardDir + "/" + fileName).sendToTarget();
            out.close();
            in.close();

        } catch (Exception e) {
            LogUtil.log("Exception", e.toString());
            // Any failure from URL parsing, connecting or reading lands here. A failedAction other
            // than 0 or 1 sends no message.
            if (failedAction == 0) {
                Message
                    .obtain(owner.handler, 108,
                        -100, -1).sendToTarget();
            } else if (failedAction == 1) {
                Message.obtain(owner.handler, 108,
                    -99, -1).sendToTarget();
            }

        } finally {
            // Closing again here also covers the early return and the exception paths; an
            // IOException from close is only logged.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                LogUtil.log("Exception", e.toString());
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
    }

}
