package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddEduExpFragment;

/** The degree field: a drop-down of the five degree names. */
public class AddEduExpDegreeListener implements View.OnClickListener {
    final AddEduExpFragment fragment;

    public AddEduExpDegreeListener(AddEduExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new OptionPopup(fragment).showOptions(v, fragment.degreeNames);
    }
}
