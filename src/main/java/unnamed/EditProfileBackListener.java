/*
 * Click listener that calls the host activity's onBackPressed from the edit-profile fragment.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.EditProfileFragment;

public class EditProfileBackListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    public EditProfileBackListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
    }
}
