/*
 * File helpers: the class name used as a log tag, a check that external storage is mounted, and a
 * resolver for an app directory.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class FileUtil {
	private static final String TAG = FileUtil.getClassName(FileUtil.class);

	public static String getClassName(Class<?> c) {
		return c.getName();
	}

	public static boolean isExternalStorageMounted() {
		String status = Environment.getExternalStorageState();
		return status.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Appends directoryName to the external storage root when it is mounted, or to the app cache
	 * directory when it is not; for example "yimi/doctor" becomes <root>/yimi/doctor. Missing
	 * folders are created, the mkdirs result is only logged, and the File is returned either way.
	 */
	public static File getAppDirectory(Context context, String directoryName) {
		String basePath;
		if (isExternalStorageMounted()) {
			basePath = Environment.getExternalStorageDirectory() + File.separator + directoryName;
		} else {
			basePath = context.getCacheDir().getPath() + File.separator + directoryName;
		}

		File appCache = new File(basePath);
		if (!appCache.exists()) {
			String cacheDirStatus;
			boolean result = appCache.mkdirs();
			cacheDirStatus = basePath + " has created. " + result;
			Log.i(TAG, cacheDirStatus);
		}
		return appCache;
	}
}
