/*
 * Closes the image viewer's loading dialog when the image loader is done with a picture: on load,
 * on failure or on cancel. The dialog therefore cannot stay up after any outcome.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.brarevik.yimi.doctor.util.imageshower.ImageShowerActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Load listener of ImageShowerActivity (written from its caller): when the picture has loaded,
 * failed or been cancelled, the loading dialog goes away.
 */
public class ImageLoadListener extends SimpleImageLoadingListener {
    final ImageShowerActivity activity;

    public ImageLoadListener(ImageShowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        dismissDialog();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        dismissDialog();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        dismissDialog();
    }

    private void dismissDialog() {
        // Checking isShowing first makes a repeated callback, or a dialog already closed
        // elsewhere, a no-op.
        if (activity.getLoadingDialog() != null && activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
        }
    }
}
