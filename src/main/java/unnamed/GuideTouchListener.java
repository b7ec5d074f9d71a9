package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brarevik.yimi.doctor.ui.guide.GuideActivity;

/**
 * The first touch on the pager stops the automatic page turning; the touch itself goes on to the
 * pager.
 */
public class GuideTouchListener implements View.OnTouchListener {
	final GuideActivity activity;

	public GuideTouchListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		GuideActivity.setAutoScrolling(activity, false);
		return false;
	}
}
