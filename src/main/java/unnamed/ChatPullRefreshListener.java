/*
 * Connects the pull-to-refresh list's two gestures to ChatActivity loads and logs each one under
 * the activity's log tag.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh (header) calls runFetchOlderMessages and onPullUpToRefresh (footer) calls
 * runLoadMessages on the activity.
 */
public class ChatPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ChatActivity activity;


	public ChatPullRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.log(ChatActivity.getLogTag(), "pull-to-load-more");

		// The pull indicator keeps showing until onRefreshComplete is called, which ChatHandler
		// does for what codes 10 and 13.
		ChatActivity.runFetchOlderMessages(activity);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.log(ChatActivity.getLogTag(), "pull-to-refresh");

		ChatActivity.runLoadMessages(activity);
	}
}
