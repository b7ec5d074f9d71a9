/*
 * Handles a pick in the security-question popup. The tapped text goes into the given view, and the
 * question's passwordQuestionIndex, taken from the activity's questionItems at the same position,
 * is stored; then the popup closes.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByQuestionActivity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

class FindPayQuestionItemClickListener implements AdapterView.OnItemClickListener {
	private final QuestionPopupWindow popup;
	private final View view;
	private final List items;
	
	FindPayQuestionItemClickListener(QuestionPopupWindow popup, View view, List items) {
		this.popup = popup;
		this.view = view;
		this.items = items;
	}
	@Override
	public void onItemClick(AdapterView<?> listView, View v, int position, long arg3) {
		((TextView)view).setText((CharSequence)this.items.get(position));
		// items and questionItems must list the questions in the same order, since one position
		// indexes both.
		FindPayPasswordByQuestionActivity.setSelectedQuestion(this.popup.activity, this.popup.activity.questionItems.get(position).get("passwordQuestionIndex").toString());
        this.popup.pop.dismiss();
	}
}
