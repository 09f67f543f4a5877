package com.belsatra.common.controller.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * 图片内存缓存对象
 * 
 */
final class AvatarCacheEntry {

    /**
     * 加载状态：0待加载，1加载中，2加载完成
     */
    int state;

    /**
     * 图片
     */
    SoftReference<Bitmap> bitmap;
}
