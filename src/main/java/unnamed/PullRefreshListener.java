/*
 * Connects the two pull gestures of the announcement list to the fragment. Pulling down calls
 * triggerLoadData and pulling up calls triggerPublish. Each call receives this listener's fragment
 * and follows a log line under the fragment's tag.
 */
package unnamed;

import android.util.Log;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.MyAnnouncementFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.widget.listslidedelete.ListViewCompat;

public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListViewCompat> {
	final MyAnnouncementFragment fragment;
	public PullRefreshListener(MyAnnouncementFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListViewCompat> arg0) {						
		Log.i(MyAnnouncementFragment.getLogTag(), "pull-to-refresh");
		MyAnnouncementFragment.triggerLoadData(fragment);
	}	
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListViewCompat> arg0) {
		Log.i(MyAnnouncementFragment.getLogTag(), "pull-to-load-more");
		MyAnnouncementFragment.triggerPublish(fragment);
	}
}
