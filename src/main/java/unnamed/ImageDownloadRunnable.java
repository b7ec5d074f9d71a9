/*
 * Runs an image loader's worker loop. While the loader's isRunning flag holds, it drains the
 * shared taskQueue from the front and serves each URL from the soft-reference imageCache or by
 * downloading it. Each filled task is then sent as a message's obj to the loader's handler;
 * BitmapHandler casts such objects back to ImageLoadTask. When the queue is empty the loop waits
 * on this runnable's own monitor, so code that queues tasks must notify this same instance to wake
 * it. Stopping the loop likewise needs isRunning cleared plus a notify.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ImageDownloadRunnable implements Runnable {
    final ImageLoaderHelper loader;

    ImageDownloadRunnable(ImageLoaderHelper loader) {
        this.loader = loader;
    }

    public void run() {

        // isRunning is rechecked only after the queue is drained and the wait returns.
        while (loader.isRunning) {
            while (loader.taskQueue.size() > 0) {
                ImageLoadTask task = (ImageLoadTask) loader.taskQueue.remove(0);
                // The cache holds SoftReferences, so a hit can yield null once the bitmap has been
                // collected; that URL is then downloaded again.
                SoftReference<Bitmap> cachedRef = loader.imageCache.get(task.url);
                Bitmap cached = cachedRef != null ? cachedRef.get() : null;
                if (cached == null) {
                    Bitmap bitmap = downloadBitmap(task.url);
                    task.bitmap = bitmap;

                    // A failed download is not cached, so later tasks for that URL
                    // try downloading again.
                    if (task.bitmap != null) {
                        loader.imageCache.put(task.url,
                                new SoftReference<Bitmap>(task.bitmap));
                    }
                    Log.i("AsynImageLoader", "下载完成");
                } else {
                    task.bitmap = cached;
                }
                // Without a handler, a downloaded bitmap is still cached but no callback fires. A
                // null bitmap from a failed download is delivered like any other result.
                if (loader.handler != null) {
                    Message msg = loader.handler.obtainMessage();
                    msg.obj = task;
                    loader.handler.sendMessage(msg);
                }
            }
            // Sleep until new tasks are queued
            synchronized (this) {
                // An interrupt is only printed; the outer loop then rechecks isRunning and the
                // queue.
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends the task's url to NetworkClient.baseUrl, so task URLs are paths relative to that
     * base. The method returns null when the request throws an IOException or the response does
     * not decode as an image.
     */
    private Bitmap downloadBitmap(String url) {
        String baseUrl = NetworkClient.baseUrl;
        URL m = null;
        try {
            m = new URL(baseUrl + url);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        Bitmap bitmap = null;
        try {

            HttpURLConnection conn = (HttpURLConnection) m.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
