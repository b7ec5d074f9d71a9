/*
 * Image-loader listener that fades a loaded bitmap into its ImageView over 500 ms. It does this
 * only the first time a URI completes, and it records each URI in the shared list.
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

/**
 * 用来把加载的图片淡入显示
 */
public class ToBeExecuteFadeInImageListener extends SimpleImageLoadingListener {
	/**
	 * Shared by every instance; only a URI's first non-null load fades in, and later loads
	 * skip it.
	 */
	public static final List<String> loadedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap records nothing, so a later successful load of the same URI still fades
		// in.
		if (loadedImage != null) {
			// The loader's target view must be an ImageView for this cast.
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(imageUri);
			}
		}
	}
}
