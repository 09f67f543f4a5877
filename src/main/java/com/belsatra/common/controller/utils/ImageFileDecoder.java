/*
 * Decodes a local image file into a Bitmap; the class is package-private, so only this package's
 * utilities use it.
 */
package com.belsatra.common.controller.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片文件解码
 * 
 */
final class ImageFileDecoder {

    static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

}
