/*
 * Opens the doctor fragment's popup titled with the tapped doctor's friendsName, and stores the
 * chosen row in the fragment's position field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;

public class DoctorItemClickListener implements AdapterView.OnItemClickListener {

    public DoctorItemClickListener(DoctorFragment doctorFragment) {
        super();

        this.doctorFragment = doctorFragment;
    }

    final DoctorFragment doctorFragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The list position is taken as one ahead of the item index: position 3 maps to item 2,
        // and positions 0 and 1 both map to item 0.
        int adjPosition = 0;
        if (position > 0) {
            adjPosition = position - 1;
        }

        LogUtil.debug(DoctorFragment.getLogTag(), "onItemClick position-1 = mPosition = " + adjPosition);
        doctorFragment.position = adjPosition;
        // While the popup is already showing, a tap only updates the stored position.
        if (!DoctorFragment.getPopupWindow(doctorFragment).isShowing()) {
            DoctorFragment.getPopupTitle(doctorFragment).setText(
                    doctorFragment.items.get(adjPosition).get("friendsName").toString());
            DoctorFragment.getPopupWindow(doctorFragment).showAtLocation(parent, 17, 0, 0);
        }
    }

}
