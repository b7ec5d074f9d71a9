/*
 * Opens the room editor for an existing room, stacking an EditRoomMessage built with that row's
 * roomID over the list in room_container.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

class EditRoomClickListener implements View.OnClickListener {

    final RoomListAdapter adapter;
    final int position;

    EditRoomClickListener(RoomListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        FragmentTransaction transaction = adapter.fragment.getFragmentManager().beginTransaction();
        transaction.add(R.id.room_container, new EditRoomMessage(adapter.fragment.rooms.get(position).get("roomID").toString(),
                adapter.fragment));
        // The back-stack entry lets Back drop the editor and return to the room list underneath.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
