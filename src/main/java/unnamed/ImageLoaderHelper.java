/*
 * A lazily created singleton that owns a task queue, a soft-reference bitmap cache, a UI handler
 * and one download worker thread, started in the constructor. displayImage serves a cached bitmap
 * at once. Otherwise it shows the default image, queues a task carrying a callback for the view,
 * and wakes the worker.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small asynchronous image loader written from its parts (ImageDownloadRunnable, ImageLoadTask,
 * BitmapHandler, ImageViewBitmapCallback): one worker thread drains taskQueue, results come back
 * on the handler; relative URLs (the downloader prepends NetworkClient.baseUrl).
 */
public class ImageLoaderHelper {

    /**
     * Created on the first getInstance call. The method is synchronized, so two threads cannot
     * each build an instance and start two workers.
     */
    private static ImageLoaderHelper instance;

    boolean isRunning;
    List taskQueue;
    /**
     * Soft references let the garbage collector drop cached bitmaps under memory pressure, and a
     * cleared entry counts as a miss.
     */
    Map<String, SoftReference<Bitmap>> imageCache;
    Handler handler;
    private final ImageDownloadRunnable runnable;

    public static synchronized ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    private ImageLoaderHelper() {
        // Synchronized wrappers, because the UI thread and the worker thread both use the queue
        // and the cache.
        taskQueue = java.util.Collections.synchronizedList(new ArrayList<ImageLoadTask>());
        imageCache = java.util.Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
        isRunning = true;
        handler = new BitmapHandler(this);
        runnable = new ImageDownloadRunnable(this);
        new Thread(runnable).start();
    }

    public void displayImage(ImageView view, String url, int defaultResId) {
        // The tag records the latest URL requested for this view, set before the cache lookup.
        view.setTag(url);
        SoftReference<Bitmap> ref = imageCache.get(url);
        Bitmap cached = ref == null ? null : ref.get();
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageResource(defaultResId);
        ImageLoadTask task = new ImageLoadTask(this);
        task.url = url;
        task.callback = new ImageViewBitmapCallback(this, view, defaultResId);
        if (!taskQueue.contains(task)) {
            taskQueue.add(task);
            // Only a newly queued task wakes the worker. notify must be called while holding the
            // runnable's monitor, or it throws IllegalMonitorStateException.
            synchronized (runnable) {
                runnable.notify();
            }
        }
    }
}
