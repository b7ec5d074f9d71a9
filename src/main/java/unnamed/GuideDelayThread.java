package unnamed;

import com.brarevik.yimi.doctor.ui.guide.GuideActivity;

/**
 * Asks the guide's handler for the next page every 3 seconds while the pages turn by themselves.
 */
public class GuideDelayThread implements Runnable {
	final GuideActivity activity;

	public GuideDelayThread(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (GuideActivity.isAutoScrolling(activity) && !activity.isFinishing()) {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				return;
			}
			GuideActivity.getHandler(activity).sendEmptyMessage(0);
		}
	}
}
