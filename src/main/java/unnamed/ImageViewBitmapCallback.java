/*
 * Applies a loaded bitmap to one ImageView only if the view's tag still equals the requested URL.
 * This keeps a recycled view from showing a stale result; on a mismatch the view gets the default
 * resource instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageViewBitmapCallback implements BitmapCallback {
	final ImageLoaderHelper loader;
	final ImageView imageView;
	final int defaultResId;

	ImageViewBitmapCallback(ImageLoaderHelper loader, ImageView imageView,
			int defaultResId) {
		this.loader = loader;
		this.imageView = imageView;
		this.defaultResId = defaultResId;
	}

	@Override
	public void onBitmapLoaded(String targetUrl, Bitmap bitmap) {
		// The view's tag must be non-null by the time the result arrives.
		if (targetUrl.equals(imageView.getTag().toString())) {
			// A null bitmap for the matching URL leaves the current image in place.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		} else {
			imageView.setImageResource(defaultResId);
		}
	}
}
