/*
 * Downloads an image over HTTP and decodes it into a Bitmap, and writes a Bitmap as a PNG file
 * into a directory. Both methods close their stream in finally and pass any I/O failure on to the
 * caller.
 */
package com.belsatra.common.controller.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载与保存
 * 
 */
public final class BitmapUtils {

    /**
     * 下载并解码图片
     */
    public static Bitmap loadBitmap(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = connection.getInputStream();
        try {
            // BitmapFactory returns null for bytes that are not an image, so callers get null
            // rather than an exception.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
            connection.disconnect();
        }
    }

    /**
     * 保存图片到dir目录下的fileName文件
     */
    public static void saveBitmap(Bitmap bitmap, String dir, String fileName) throws Exception {
        // The result of mkdirs is ignored; if the directory cannot be made, the FileOutputStream
        // below throws.
        new File(dir).mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, fileName));
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

}
