/*
 * Opens the option popup under the clicked view, listing the fragment's selectedNames; a pick then
 * sets roomCode from selectedCodes at the same position. An empty list gives an empty popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

    public class RoomDepartmentClickListener implements View.OnClickListener {
        final EditRoomMessage fragment;
        public RoomDepartmentClickListener(EditRoomMessage fragment){
            this.fragment = fragment;
        }
        @Override
        public void onClick(View arg0) {
            final EditRoomOptionPopupWindow popup = new EditRoomOptionPopupWindow(fragment);
            String[] department = fragment.selectedNames.toArray(new String[fragment.selectedNames
                    .size()]);
            popup.show(arg0, department);
        }
    }
