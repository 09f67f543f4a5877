/*
 * Background HandlerThread that loads the bitmaps AvatarImageLoader is waiting for. Every message
 * it gets, whatever its code, starts a round. It collects the keys from the owner's pendingViews
 * whose cache entries are in state 0 and marks them 1. It then loads them one by one through
 * AvatarImageLoader.loadBitmap, stores each result as state 2, and posts message 2 to the owner's
 * main-thread handler after each key.
 */
package com.belsatra.common.controller.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 异步加载头像图片的后台线程
 * 
 */
final class AvatarLoaderThread extends HandlerThread implements Handler.Callback {

    /**
     * 头像异步加载器
     */
    final AvatarImageLoader owner;

    /**
     * 待处理的key列表
     */
    private final ArrayList<String> pendingKeys = new ArrayList<String>();

    /**
     * 加载中的key列表
     */
    private final ArrayList<String> loadingKeys = new ArrayList<String>();

    /**
     * handler
     */
    private Handler handler;

    /**
     * 构造方法
     */
    public AvatarLoaderThread(AvatarImageLoader imageManager) {
        super("AsyncImageLoader");
        this.owner = imageManager;
    }

    /**
     * getLooper waits for the thread's looper, so start must come first, as the owner does. The
     * handler is created once and reused.
     */
    public final void requestLoad() {
        if (handler == null) {
            handler = new Handler(getLooper(), this);
        }
        handler.sendEmptyMessage(0);
    }

    @Override
    public final boolean handleMessage(Message msg) {

        // Both lists are only touched on this thread and are rebuilt each round.
        pendingKeys.clear();
        loadingKeys.clear();

        // A key shared by several views is added once, because the first match moves its entry out
        // of state 0. Entries already in state 1 or 2 are skipped.
        for (String key : owner.pendingViews.values()) {
            AvatarCacheEntry entry = owner.cache.get(key);
            // 待加载的标记为加载中
            if (entry != null && entry.state == 0) {
                entry.state = 1;
                pendingKeys.add(key);
                loadingKeys.add(key);
            }
        }

        int count = pendingKeys.size();
        if (count == 0) {
            return true;
        }

        for (int i = 0; i < count; i++) {
            String key = loadingKeys.get(i);
            Bitmap bitmap = AvatarImageLoader.loadBitmap(key);
            // While the owner is paused the result is discarded and the entry stays in state 1,
            // but message 2 is still posted.
            if (!owner.paused) {
                AvatarCacheEntry cacheEntry = owner.cache.get(key);
                if (cacheEntry == null) {
                    cacheEntry = new AvatarCacheEntry();
                    owner.cache.put(key, cacheEntry);
                }
                cacheEntry.state = 2;

                // A null bitmap still reaches state 2 with no reference, and showCachedImage turns
                // that into the default icon.
                if (bitmap != null) {
                    cacheEntry.bitmap = new SoftReference<Bitmap>(bitmap);
                }
            }
            pendingKeys.remove(key);
            owner.handler.sendEmptyMessage(2); // 通知UI线程刷新界面
        }

        count = pendingKeys.size();
        for (int i = 0; i < count; i++) {
            String key = pendingKeys.get(i);

            if (!owner.paused) {
                AvatarCacheEntry cacheEntry = owner.cache.get(key);
                if (cacheEntry == null) {
                    cacheEntry = new AvatarCacheEntry();
                    owner.cache.put(key, cacheEntry);
                }
                cacheEntry.state = 2;
            }
        }

        return true;
    }

}
