package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onLoadMore calls fetchOlderMessagesFor and onRefresh calls loadMessagesFor on the activity.
 */
public class ChatPullRefreshListener implements PullRefreshListener<ListView> {
	final ChatActivity activity;


	public ChatPullRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
		LogUtil.log(ChatActivity.getTag(), "pull-to-load-more");

		ChatActivity.fetchOlderMessagesFor(activity);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.log(ChatActivity.getTag(), "pull-to-refresh");

		ChatActivity.loadMessagesFor(activity);
	}
}
