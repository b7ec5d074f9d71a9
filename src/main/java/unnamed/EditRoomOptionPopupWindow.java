/*
 * Drop-down list shown under a tapped view, used to pick one string for the EditRoomMessage form.
 * show builds a new focusable PopupWindow around room_option_popup and fills its ListView with the
 * choices. It hands EditRoomOptionItemClickListener this object, the anchor and the same array;
 * that listener dismisses popupWindow after a pick. Each call builds a fresh window and list, so
 * nothing carries over from an earlier show.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

    public class EditRoomOptionPopupWindow extends PopupWindow {
        final EditRoomMessage fragment;
        ListView listView;
        PopupWindow popupWindow;

        EditRoomOptionPopupWindow(EditRoomMessage fragment) {
            this.fragment = fragment;
        }

        public void show(View arg0, String[] choices) {
            LayoutInflater layoutInflater = LayoutInflater.from(fragment.getActivity());
            View popupWindow_view = layoutInflater.inflate(R.layout.room_option_popup, null);

            // Takes the anchor's current width, so the anchor must already be laid out (a width of
            // 0 before layout). true makes the window focusable.
            popupWindow = new PopupWindow(
                    popupWindow_view,
                    arg0.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);

            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable((int) (Color.argb(255, 255, 255, 255))));
            popupWindow.setOutsideTouchable(true);
            listView = (ListView) popupWindow_view.findViewById(R.id.room_options);
            ArrayAdapter<String> aryadap = new ArrayAdapter<String>(fragment.getActivity(),
                    R.layout.room_option_item,
                    choices);
            listView.setAdapter(aryadap);
            // The listener gets this object to reach fragment and popupWindow, and gets the anchor
            // to write the chosen text into it.
            listView.setOnItemClickListener(new EditRoomOptionItemClickListener(this, arg0, choices));

            if (!popupWindow.isShowing()) {
                //屏幕上显示出PopupWindow本体
                popupWindow.showAsDropDown(arg0);
            }
        }
    }
