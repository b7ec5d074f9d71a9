package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.viewphoto.GalleryActivity;

/** The gallery's back button. The second argument is unused (it stood for an outer instance). */
public class ButtonClickListener implements View.OnClickListener {
	final GalleryActivity activity;

	public ButtonClickListener(GalleryActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
