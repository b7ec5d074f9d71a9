package unnamed;

import android.view.View;

/**
 * Long press on a chat message view (its text or its image).
 */
public interface OnMessageLongClickListener {
	boolean onMessageLongClick(View view);
}
