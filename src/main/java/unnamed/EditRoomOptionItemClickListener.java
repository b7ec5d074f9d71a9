/*
 * Handles a pick in the room option popup. It writes the picked text into the anchor TextView,
 * stores a value on the fragment according to which anchor opened the popup, then dismisses the
 * popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

    class EditRoomOptionItemClickListener implements AdapterView.OnItemClickListener {
        final EditRoomOptionPopupWindow popup;
        final View anchorView;
        final String[] items;
        EditRoomOptionItemClickListener(EditRoomOptionPopupWindow popup, View anchorView, String[] items) {
			this.popup = popup;
			this.anchorView = anchorView;
			this.items = items;
		}

		@Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            ((TextView)anchorView).setText(items[arg2]);
            switch (anchorView.getId()) {
                case R.id.new_room_type:
                    // Stores the picked position as the room type, so the third item gives "2";
                    // that string is what the save threads send as bedTypeID.
                    popup.fragment.roomType = (arg2) + "";

                    break;

                case R.id.new_room_effective:
                    // Takes the code at the same position as the name shown, which only holds when
                    // selectedCodes lines up with selectedNames.
                    popup.fragment.roomCode = popup.fragment.selectedCodes.get(arg2);

                    break;

                case R.id.write_room_bed_gender:
                    // Records the gender pick as the anchor's tag: true for position 0, false for
                    // position 1, and any other position leaves the tag unchanged.
                    if(arg2 == 0) {
                        anchorView.setTag(true);
                    }
                    else if(arg2 == 1) {
                        anchorView.setTag(false);
                    }
                    break;
            }

            popup.popupWindow.dismiss();
        }
    }
