/*
 * Opens DatePickerHelper on the clicked start-time view, cast to TextView. The helper is built the
 * same way as WorkExpEndTimeListener's.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddWorkExpFragment;

public class WorkExpStartTimeListener implements View.OnClickListener {

    final AddWorkExpFragment fragment;

    public WorkExpStartTimeListener(AddWorkExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new DatePickerHelper(fragment.getActivity(), (TextView) v);
    }

}
