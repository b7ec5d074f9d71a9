/*
 * Switches ChatActivity between its expand and send buttons as the input text changes; only
 * onTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

public class InputTextWatcher implements TextWatcher {
	final ChatActivity activity;


	public InputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}


	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// show the send button only while there is text to send
		if (ChatActivity.getInputEditText(activity).getText().toString().length() == 0) {
			ChatActivity.getExpandButton(activity).setVisibility(View.VISIBLE);
			// The expand icon is set again each time the box empties, which restores it if other
			// code has changed the image.
			ChatActivity.getExpandButton(activity).setImageResource(R.drawable.input_area_expand_button);

			ChatActivity.getSendButton(activity).setVisibility(View.GONE);
		} else {
			ChatActivity.getExpandButton(activity).setVisibility(View.GONE);

			ChatActivity.getSendButton(activity).setVisibility(View.VISIBLE);
		}
	}
}
