/*
 * Delete-button handler for one room row. It records the row position and starts a
 * DeleteRoomThread on each click.
 */
package unnamed;

import android.view.View;

class DeleteRoomClickListener implements View.OnClickListener {

    final RoomListAdapter adapter;
    final int position;

    DeleteRoomClickListener(RoomListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        new DeleteRoomThread(this).start();
    }
}
