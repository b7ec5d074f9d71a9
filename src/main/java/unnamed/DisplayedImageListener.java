/*
 * Fades in each image the first time its URI finishes loading in this process, using one static
 * list of URIs that every instance shares.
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
 * 图片加载第一次显示监听器
 */
public class DisplayedImageListener extends SimpleImageLoadingListener {

    protected DisplayedImageListener() {
    }

    public static final List<String> displayedImageUris = Collections
            .synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            // A URI already in the list is shown with no animation, so reloading an image or
            // scrolling back to it does not replay the 500 ms fade.
            boolean firstDisplay = !displayedImageUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImageUris.add(imageUri);
            }
        }
    }
}
