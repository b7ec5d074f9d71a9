/*
 * Describes one queued image request: the URL to fetch, the callback to notify, and the bitmap
 * that the download thread fills in.
 */
package unnamed;

import android.graphics.Bitmap;

class ImageLoadTask {
    final ImageLoaderHelper loader;

    ImageLoadTask(ImageLoaderHelper loader) {
        this.loader = loader;
    }

    String url;
    BitmapCallback callback;
    Bitmap bitmap;

    /**
     * Two tasks are equal when their URLs match, whatever their callbacks or bitmaps.
     */
    @Override
    public boolean equals(Object o) {

        return ((ImageLoadTask) o).url.equals(url);
    }
}
