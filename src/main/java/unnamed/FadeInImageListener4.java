/*
 * Fades an ImageView in over 500 ms the first time a URI finishes loading in this process. Shown
 * URIs are kept in a static synchronized list shared by all instances, so later loads of the same
 * URI appear without animation. A null bitmap is ignored, and the view passed in must be an
 * ImageView or the cast throws.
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
 * 图片首次加载完成时显示淡入动画
 */
public class FadeInImageListener4 extends SimpleImageLoadingListener {

    public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    protected FadeInImageListener4(){
        super();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500); // 使ImageView显示动画
                displayedImages.add(imageUri);
            }
        }
    }
}
