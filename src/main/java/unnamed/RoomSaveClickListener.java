/*
 * Save button listener. With a roomId set it starts RoomUpdateThread to edit that room; without
 * one it starts RoomSaveThread to create a room. Both threads report back as message 10001.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

public class RoomSaveClickListener implements View.OnClickListener {
    final EditRoomMessage fragment;
    public RoomSaveClickListener(EditRoomMessage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.roomId != null) {
            new RoomUpdateThread(this).start();
        }
        else {
            new RoomSaveThread(this).start();
        }
    }
}
