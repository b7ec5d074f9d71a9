/*
 * Receives a loaded bitmap with the URL it was requested for; the bitmap is null when the download
 * failed.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapLoaded(String targetUrl, Bitmap bitmap);
}
