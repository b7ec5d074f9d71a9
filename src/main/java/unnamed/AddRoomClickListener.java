/*
 * Opens the room editor for a new room. On click it stacks an EditRoomMessage over the room list
 * inside room_container, passing only the list fragment and no room id.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoomListFragment;

public class AddRoomClickListener implements View.OnClickListener {

    final RoomListFragment fragment;

    public AddRoomClickListener(RoomListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        // add rather than replace keeps the room list alive underneath the editor.
        transaction.add(R.id.room_container, new EditRoomMessage(fragment));
        // Without this back-stack entry, Back would not pop the editor off the list.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
