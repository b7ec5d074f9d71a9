/*
 * Listener for the pull-to-refresh list reaching its last item. The callback body is empty, so
 * reaching the last item has no effect.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.MyAnnouncementFragment;

public class NoopCallbackListener implements PullToRefreshBase.OnLastItemVisibleListener{
	final MyAnnouncementFragment fragment;
	public NoopCallbackListener(MyAnnouncementFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onLastItemVisible() {
		
	}

}
