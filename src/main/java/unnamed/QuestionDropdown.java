/*
 * Shows a dropdown list of question strings under an anchor view for
 * FindPasswordByQuestionActivity. Item taps go to QuestionItemClickListener, which dismisses the
 * list through this object's popup field. Each showQuestions call builds a new PopupWindow and
 * adapter and overwrites the popup and listView fields.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.login.FindPasswordByQuestionActivity;

import java.util.List;

public class QuestionDropdown extends PopupWindow {
    final FindPasswordByQuestionActivity activity;
    protected ListView listView;
    protected PopupWindow popup;

    public QuestionDropdown(FindPasswordByQuestionActivity activity){
        super();
        this.activity=activity;
    }

    public void showQuestions(View view, List<String> items){
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_window, null);
        // The width matches the anchor view and the height wraps the list; the final true makes
        // the window focusable so it receives touches and Back.
        popup = new PopupWindow(popupView, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
        // A background drawable together with outside-touchable lets a tap outside the list
        // dismiss the popup.
        popup.setOutsideTouchable(true);
        listView = (ListView) popupView.findViewById(R.id.list_popupwindow);
        ArrayAdapter adapter = new ArrayAdapter(activity,R.layout.list_item,items);
        listView.setAdapter(adapter);
        // The listener gets the anchor and the same items list, so a click position maps directly
        // to the text that was shown.
        listView.setOnItemClickListener(new QuestionItemClickListener(this,view,items));

        if(!popup.isShowing()){
            popup.showAsDropDown(view);
        }
    }
}
