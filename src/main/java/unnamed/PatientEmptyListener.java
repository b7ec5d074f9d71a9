/*
 * Last-item-visible listener bound to a PatientFragment; its callback body is empty, so scrolling
 * to the end of the list starts no load.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PatientEmptyListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final PatientFragment fragment;
	public PatientEmptyListener(PatientFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {

	}
}
