/*
 * Opens DatePickerHelper for the clicked view, which must be a TextView. The helper is built with
 * the activity and that view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddWorkExpFragment;

public class WorkExpEndTimeListener implements View.OnClickListener {

    final AddWorkExpFragment fragment;

    public WorkExpEndTimeListener(AddWorkExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new DatePickerHelper(fragment.getActivity(), (TextView) v);
    }
}
