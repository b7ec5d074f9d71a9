/*
 * Last-item-visible listener bound to a TransferedPatientFragment; its callback body is empty, so
 * reaching the list end does nothing.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TransferredPatientEmptyListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final TransferedPatientFragment fragment;
	public TransferredPatientEmptyListener(TransferedPatientFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onLastItemVisible() {
		
	}

}
