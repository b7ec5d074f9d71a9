/*
 * Holds an UploadListFragment and implements the last-item-visible callback with an empty body, so
 * scrolling to the end of the list does nothing.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brarevik.yimi.doctor.ui.casehistory.uploadlist.UploadListFragment;

public class UploadListEmptyCallback implements PullToRefreshBase.OnLastItemVisibleListener {
	final UploadListFragment fragment;

	public UploadListEmptyCallback(UploadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
	}

}
