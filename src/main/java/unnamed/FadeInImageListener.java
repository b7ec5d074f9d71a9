/*
 * Image-loading listener that fades a loaded bitmap in over 500 ms only the first time its URI
 * completes. It records shown URIs in a static list shared by all instances.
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
 * 实现图片加载渐变显示，每个图片地址只在首次加载完成时渐显
 */
public class FadeInImageListener extends SimpleImageLoadingListener {

	public static final List<String> loadedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// A load with no bitmap records nothing, so that URI can still fade in after a later
		// successful load.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView,500);
				loadedUrls.add(imageUri);
			}
		}
	}

}
