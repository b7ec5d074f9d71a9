/*
 * Back-arrow listener for the work-experience form. It calls the host activity's onBackPressed,
 * the same call used after a save or delete succeeds.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddWorkExpFragment;

public class WorkExpBackListener implements View.OnClickListener {

    final AddWorkExpFragment fragment;

    public WorkExpBackListener(AddWorkExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
    }

}
