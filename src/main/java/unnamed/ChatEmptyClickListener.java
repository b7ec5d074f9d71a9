/*
 * Implements TitledConfirmCallback for a ChatActivity with an empty onButtonClick, so pressing the
 * button has no effect here.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

public class ChatEmptyClickListener implements TitledConfirmCallback {
	final ChatActivity activity;


	public ChatEmptyClickListener(ChatActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onButtonClick(View view) {
	}
}
