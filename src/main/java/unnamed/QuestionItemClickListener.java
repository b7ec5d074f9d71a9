/*
 * Handles a tap in QuestionDropdown's list. It writes the chosen text into the anchor view,
 * records the matching passwordQuestionIndex on the activity and dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.login.FindPasswordByQuestionActivity;

import java.util.List;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionDropdown owner;
    final View view;
    final List items;
    QuestionItemClickListener(QuestionDropdown owner, View view, List items) {
        this.owner = owner;
        this.view=view;
        this.items=items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        ((TextView)this.view).setText((CharSequence) items.get(position));
        // The same position indexes activity.questionList, so that list must have the same order
        // as items; the anchor view must be a TextView for the cast above.
        FindPasswordByQuestionActivity.setSelectedQuestion(owner.activity,owner.activity.questionList.get(position).get("passwordQuestionIndex").toString());
        owner.popup.dismiss();
    }
}
