/*
 * Shows circular avatar images in ImageViews, loading them on a background HandlerThread and
 * caching them in memory by URL. display either shows a cached bitmap at once, or records the view
 * in pendingViews and posts message 1. The main-thread handler then starts AvatarLoaderThread and
 * wakes it. That thread marks cache entries, decodes or downloads bitmaps, and posts message 2
 * after each key. On message 2 every pending view is retried against the cache and dropped once
 * shown. Entries move through states 0 (waiting), 1 (loading) and 2 (done), shared by both threads
 * through the concurrent maps.
 */
package com.belsatra.common.controller.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.belsatra.common.R;
import com.belsatra.common.model.preference.AccountManager;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 异步批量加载头像图片的Loader
 * 
 */
public final class AvatarImageLoader implements Handler.Callback {

    /**
     * 单例
     */
    private static AvatarImageLoader instance = null;

    /**
     * 缓存图片
     */
    final ConcurrentHashMap<String, AvatarCacheEntry> cache = new ConcurrentHashMap<String, AvatarCacheEntry>();

    /**
     * 待显示在界面上的图片列表
     */
    final ConcurrentHashMap<ImageView, String> pendingViews = new ConcurrentHashMap<ImageView, String>();

    /**
     * 刷新界面Handle
     */
    final Handler handler;

    /**
     * 后台加载线程
     */
    private AvatarLoaderThread loaderThread;

    /**
     * 是否已提交加载请求标记
     */
    private boolean loadScheduled;

    /**
     * 是否已暂停标记，暂停时不再继续提交加载请求，缺省为false
     */
    boolean paused;

    /**
     * 默认图片
     */
    private static int defaultIconRes;
    /**
     * Creates the single instance on first use under a lock on AccountManager.class. The
     * constructor builds a Handler bound to the calling thread's Looper, so the first call must
     * come from a Looper thread, normally the main thread.
     */
    public static final AvatarImageLoader getInstance() {

        synchronized (AccountManager.class) {
            if (instance == null) {
                instance = new AvatarImageLoader();

            }
        }
        return instance;
    }

    /**
     * 构造方法
     */
    private AvatarImageLoader() {
        defaultIconRes = R.drawable.icon_avatar_defalt;
        handler = new Handler(this);
    }

    private ImageLoadCallback callback;

    /**
     * 显示图片
     * 
     * @param view
     * @param url
     * @param loadCallback 回调
     */
    public final void display(ImageView view, String url, ImageLoadCallback loadCallback) {
        // A null view is ignored. The url becomes the view's tag so showCachedImage can tell
        // whether the view has since been rebound to another URL.
        if (view != null) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.callback = loadCallback;
            view.setTag(url);

            // A null or empty URL shows the default icon and removes the view from pendingViews,
            // so a load finishing for its old URL leaves it alone.
            if (url == null || url.equals("")) {
                // 没有图片时
                view.setImageResource(defaultIconRes);
                pendingViews.remove(view);
                if (callback != null) {

                }
            } else {
                // 显示图片
                if (showCachedImage(view, url)) {
                    pendingViews.remove(view);
                    if (callback != null) {

                    }
                } else {
                    // pendingViews keeps one URL per view, so a rebound view's new URL replaces
                    // its earlier request.
                    pendingViews.put(view, url);
                    if (!paused) {
                        scheduleLoad();
                    }
                }
            }
        }

    }

    /**
     * Returns true when the view has its final image: the cached bitmap, or the default icon when
     * loading finished without a bitmap. In every other case it shows the default icon and sets
     * the entry to state 0 so the loader thread picks it up. That includes an entry in state 1,
     * and a state-2 entry whose soft reference the garbage collector has cleared.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean showCachedImage(ImageView view, String key) {
        AvatarCacheEntry entry = cache.get(key);

        if (entry == null) {
            entry = new AvatarCacheEntry();
            cache.put(key, entry);
        } else if (entry.state == 2) {
            if (entry.bitmap == null) {
                if (defaultIconRes != 0) {
                    view.setImageResource(defaultIconRes);
                }
                // With the tag cleared, the tag comparison below fails for this view until display
                // sets a new one.
                view.setTag(null);
                return true;
            } else {
                Bitmap bitmap = entry.bitmap.get();
                // A view whose tag no longer equals this key keeps the default icon and stays
                // pending.
                if (bitmap != null && key.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                    return true;
                }
            }
        }

        view.setImageResource(defaultIconRes);

        // 标记为待加载
        entry.state = 0;
        return false;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Runs on the thread that created handler. Message 1 clears loadScheduled so later display
        // calls can post again, then creates and starts the loader thread once and wakes it.
        // Message 2 retries every pending view and posts another round while any remain.
        switch (msg.what) {
        case 1:
            // 开始加载
            loadScheduled = false;
            if (!paused) {
                if (loaderThread == null) {
                    // 开始后台加载
                    loaderThread = new AvatarLoaderThread(this);
                    loaderThread.start();
                }
                loaderThread.requestLoad();
            }
            return true;

        case 2:
            // 图像加载完毕（更新UI时）
            if (!paused) {


                // Views are removed through the iterator, which ConcurrentHashMap allows while the
                // loader thread reads the same map.
                Iterator<ImageView> iterator = pendingViews.keySet().iterator();
                while (iterator.hasNext()) {
                    ImageView view = iterator.next();
                    if (showCachedImage(view, pendingViews.get(view))) {
                        iterator.remove();
                        if (callback != null) {

                        }
                    }
                }

                // Views still pending had their entries reset to state 0 by showCachedImage, so
                // the next round loads them again.
                if (!pendingViews.isEmpty()) {
                    scheduleLoad();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * loadScheduled merges any number of display calls made before message 1 is handled into a
     * single load request.
     */
    private void scheduleLoad() {
        if (!loadScheduled) {
            loadScheduled = true;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Runs on the loader thread. The file name comes from StringUtils.toFileName plus an _a.et
     * suffix, under belsatra/data on external storage. A file that decodes there is returned as
     * is; otherwise the image is downloaded, cut to a circle and saved for next time. Any
     * exception, including a null source from BitmapUtils.loadBitmap, yields null, which the
     * loader records as finished with no bitmap.
     */
    static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        try {

            String fileName = StringUtils.toFileName(url)
                + "_a.et";
            String savePath = "";
            File file = Environment.getExternalStorageDirectory();
            if (file != null) {
                savePath = file.getAbsolutePath() + "/belsatra/data/";
            }

            bitmap = FileUtil.decodeLocalBitmap(savePath + fileName);
            if (bitmap == null) {
                Bitmap src = BitmapUtils.loadBitmap(url);
                int width = src.getWidth();
                int height = src.getHeight();
                int left = 0, top = 0, right = width, bottom = height;
                // The circle is centred on a square of the shorter side, with integer halves.
                // Example: a 200x100 source gives left 50, right 150, top 0, bottom 100 and radius
                // 50. A 100x200 source gives top 50, bottom 150 and radius 50.
                float roundPx = height / 2;
                if (width > height) {
                    left = (width - height) / 2;
                    top = 0;
                    right = left + height;
                    bottom = height;
                } else if (height > width) {
                    left = 0;
                    top = (height - width) / 2;
                    right = width;
                    bottom = top + width;
                    roundPx = width / 2;
                }

                // The output keeps the source's full size, and pixels outside the circle stay
                // transparent.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                int color = 0xff424242;
                Paint paint = new Paint();
                Rect rect = new Rect(left, top, right, bottom);
                RectF rectF = new RectF(rect);
                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(color);
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
                // SRC_IN keeps source pixels only where the rounded rectangle was drawn, so
                // drawing src through the same rect crops it to the circle.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(src, rect, rect, paint);

                BitmapUtils.saveBitmap(bitmap, savePath, fileName);
            }
        } catch (Exception e) {
            LogUtil.log("Exception", e.toString());
            bitmap = null;
        }
        return bitmap;

    }

}
