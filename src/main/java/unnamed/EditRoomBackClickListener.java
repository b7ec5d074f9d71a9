/*
 * Click listener that calls onBackPressed on the activity hosting the EditRoomMessage fragment
 * whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

public class EditRoomBackClickListener implements View.OnClickListener {
    final EditRoomMessage fragment;

    public EditRoomBackClickListener(EditRoomMessage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
