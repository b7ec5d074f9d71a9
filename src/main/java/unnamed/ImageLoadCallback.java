package unnamed;

import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.viewphoto.GalleryActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Load listener of the gallery's pictures; nothing to do beyond the default. */
public class ImageLoadCallback extends SimpleImageLoadingListener {
	final GalleryActivity activity;

	public ImageLoadCallback(GalleryActivity activity) {
		this.activity = activity;
	}
}
