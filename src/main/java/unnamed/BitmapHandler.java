/*
 * Unpacks the ImageLoadTask carried in each message's obj and calls its callback with the task's
 * URL and bitmap. The callback therefore runs on the looper of the thread that created this
 * handler, not on the download thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class BitmapHandler extends Handler {
    final ImageLoaderHelper loader;

    BitmapHandler(ImageLoaderHelper loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageLoadTask task = (ImageLoadTask) msg.obj;
        task.callback.onBitmapLoaded(task.url, task.bitmap);
    }

}
