/*
 * Last-item-visible listener for the pull-to-refresh list that takes no action when the last row
 * comes into view.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brarevik.yimi.doctor.ui.inforelease.mypaper.MyPaperFragment;

public class MyPaperEmptyCallback implements PullToRefreshBase.OnLastItemVisibleListener {
	
	final MyPaperFragment fragment;
	
	public MyPaperEmptyCallback(MyPaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
	}
	
}
