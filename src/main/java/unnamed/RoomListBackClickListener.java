/*
 * Back button of the room list: it acts like the system back key by calling the host activity's
 * onBackPressed.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoomListFragment;

public class RoomListBackClickListener implements View.OnClickListener {

    final RoomListFragment fragment;

    public RoomListBackClickListener(RoomListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.getActivity().onBackPressed();
    }
}
