/*
 * Image-loader listener that fades an avatar in over 500 ms the first time each image URI finishes
 * loading, and shows later loads of the same URI without animation. The record of shown URIs is
 * one static list shared by every instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AvatarImageListener extends SimpleImageLoadingListener {

	public static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

	protected AvatarImageListener() {
	}

	@Override
	public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedBitmap) {
		// A failed or cancelled load gives a null bitmap and leaves the view untouched.
		if (loadedBitmap != null) {
			final ImageView imageView = (ImageView) view;
			// fade in only the first time an image is shown
			final boolean firstDisplay = !loadedUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(imageUri);
			}
		}
	}

}
