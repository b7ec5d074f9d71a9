/*
 * Holds a ChatActivity reference and implements the pull-to-refresh last-item-visible callback
 * with an empty body, so reaching the end of the list does nothing.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class ChatEmptyCallback implements PullToRefreshBase.OnLastItemVisibleListener {
	final ChatActivity activity;


	public ChatEmptyCallback(ChatActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onLastItemVisible() {
	}
}
