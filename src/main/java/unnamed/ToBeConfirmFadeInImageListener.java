/*
 * Image-load listener that fades an image in over 500 ms the first time its URI is shown. Shown
 * URIs are tracked in a static list shared by every instance, so later loads of the same URI
 * appear without the fade.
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

public class ToBeConfirmFadeInImageListener extends SimpleImageLoadingListener {

	public static final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		 if (loadedImage != null) {
			 ImageView imageView = (ImageView) view;
			 boolean firstDisplay = !shownUrls.contains(imageUri);
			 if (firstDisplay) {
				 FadeInBitmapDisplayer.animate(imageView, 500);
				 shownUrls.add(imageUri);
			 }
		 }
		
	}
	
}
