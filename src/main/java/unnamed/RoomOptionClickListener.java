package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

    /**
     * Opens the option popup under the clicked view with the fragment's roomTypes. The item
     * listener stores the picked position, so the order of that array decides the room type
     * values.
     */
    public class RoomOptionClickListener implements View.OnClickListener {
        final EditRoomMessage fragment;
        public RoomOptionClickListener(EditRoomMessage fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View arg0) {
            final EditRoomOptionPopupWindow popup = new EditRoomOptionPopupWindow(fragment);
            String[] department = fragment.roomTypes;
            popup.show(arg0, department);
        }
    }
