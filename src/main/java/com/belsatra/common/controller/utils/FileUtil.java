/*
 * Static helpers for external storage: the DCIM path, decoding a cached bitmap file, and launching
 * a view intent for a downloaded package file.
 */
package com.belsatra.common.controller.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public final class FileUtil {

    /**
     * Built once when the class loads. If no external storage directory is returned, String.format
     * puts the text null at the start of the path.
     */
    public static String dcimPath = String.format("%s%sDCIM",
        Environment.getExternalStorageDirectory() != null ? Environment
            .getExternalStorageDirectory().getAbsolutePath() : null,
        File.separator);


    /**
     * Returns null when storage is not mounted, the file is missing, or the file is empty. Empty
     * files are deleted, so the image loaders download the image again instead of reading them.
     * Otherwise it returns whatever ImageFileDecoder.decodeFile gives.
     */
    public static Bitmap decodeLocalBitmap(String filepath) {
        String state = Environment.getExternalStorageState();
        Bitmap bitmap = null;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(filepath);
            if (file.exists()) {
                try {
                    long len = file.exists() ? file.length() : 0;
                    if (len <= 0) {
                        if (file.exists()) {
                            file.delete();
                        }
                        return bitmap;
                    }
                } catch (Exception e) {
                    LogUtil.log("Exception", e.toString());
                }
                bitmap = ImageFileDecoder.decodeFile(filepath);
            }
        }
        return bitmap;
    }
    

    /**
     * Does nothing if the path does not exist. Otherwise it opens a view intent on a file URI with
     * the package-archive MIME type, so an installer can handle it.
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }
}
