package unnamed;

import android.os.Handler;

/**
 * The chat adapter's handler; nothing posts to it.
 */
class AdapterHandler extends Handler {
	final ChatMessageAdapter adapter;

	AdapterHandler(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}
}
