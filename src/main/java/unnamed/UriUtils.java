package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path of a picked image.
 */
public class UriUtils {
	/**
	 * A file uri gives its own path; a content uri is looked up in the media store's DATA column.
	 * Returns "" when no path is found.
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return "";
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path == null ? "" : path;
	}
}
