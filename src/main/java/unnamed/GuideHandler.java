package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.guide.GuideActivity;

/**
 * Turns to the next intro page (after the last comes the first) while auto-scrolling is on.
 */
public class GuideHandler extends Handler {
	final GuideActivity activity;

	public GuideHandler(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (GuideActivity.isAutoScrolling(activity) && GuideActivity.getViewPager(activity) != null) {
			int next = (GuideActivity.getCurrentPage(activity).get() + 1) % GuideActivity.getPageViews(activity).size();
			GuideActivity.getViewPager(activity).setCurrentItem(next);
		}
	}
}
