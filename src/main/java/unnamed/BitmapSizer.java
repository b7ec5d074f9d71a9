/*
 * LruCache that weighs each bitmap by the size of its pixel data in KB instead of counting
 * entries, so maxSize is a budget in KB.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapSizer extends LruCache<String, Bitmap> {
    final BitmapCache owner;

    BitmapSizer(BitmapCache cache, int maxSize) {
        super(maxSize);
        owner = cache;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return sizeOfBitmap(key, bitmap);
    }
    
    // 以KB为单位计算图片占用的内存
    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        // Integer division rounds down: a 100x100 ARGB_8888 bitmap has 400 row bytes times 100
        // rows, 40,000 bytes, and counts as 39.
        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
    }
}
