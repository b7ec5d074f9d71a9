/*
 * Builds an in-memory bitmap LRU cache with a budget of one eighth of the heap limit, a fixed pool
 * of 10 threads, and a storage directory resolved under "yimi/doctor". shutdown is synchronized
 * and clears executor after shutdownNow, so only the first call stops the pool and later calls
 * return at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.io.File;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapCache {

	private static final String LOG_TAG = FileUtil.getClassName(BitmapCache.class);
	
	private LruCache<String, Bitmap> memoryCache;
	
	private Hashtable<String, Integer> keyIndex;
	private ExecutorService executor;

	private Context context;
	private File cacheDir;

	public BitmapCache(Context context) {
		// 获取应用程序最大可用内存
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // One eighth of the heap limit in KB (the unit BitmapSizer counts); a 64 MB limit gives 8,192.
        int cacheSize = maxMemory / 8;
        // 设置图片缓存大小为程序最大可用内存的1/8
		memoryCache = new BitmapSizer(this, cacheSize);
        keyIndex = new Hashtable<String, Integer>();
		executor = Executors.newFixedThreadPool(10);

		// getAppDirectory uses external storage when it is mounted and the app cache directory
		// otherwise, and creates the folder if it is missing.
		cacheDir = FileUtil.getAppDirectory(context, "yimi/doctor");
		this.context = context;
	}
	
	public synchronized void shutdown() {
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

}
