/*
 * Handles a click on a date field by building a DatePickerHelper for the host activity and the
 * clicked view. The view is cast to TextView, so it must be one.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddEduExpFragment;

public class AddEduExpEndTimeListener implements View.OnClickListener {
    final AddEduExpFragment fragment;

    public AddEduExpEndTimeListener(AddEduExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new DatePickerHelper(fragment.getActivity(), (TextView) v);
    }
}
