/*
 * Handles the back button of the education screen by calling the host activity's onBackPressed, so
 * it acts like the system back key.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddEduExpFragment;

public class AddEduExpBackListener implements View.OnClickListener {
    final AddEduExpFragment fragment;

    public AddEduExpBackListener(AddEduExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
    }
}
