/*
 * Handles a pick in a ReWriteSmsOptionPopup list. It shows the picked text on the anchor view,
 * stores the matching value in the ReWriteSMSFragment field chosen by the anchor's id, then
 * dismisses the popup.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.ReWriteSMSFragment;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

    final ReWriteSmsOptionPopup popup;
    final View anchor;
    final String[] options;

    OptionItemClickListener(ReWriteSmsOptionPopup popup, View anchor, String[] options) {

        this.popup = popup;
        this.anchor = anchor;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ((TextView)anchor).setText(options[position]);
        // The anchor's id tells which field is being edited; any other id only updates the text
        // and closes the popup.
        switch (anchor.getId()) {

            case R.id.is_effective:
                // Only index 0 maps to 是 and every other index maps to 否, so position 1 gives 否.
                if (position == 0)
                    popup.fragment.effective = "是";
                else
                    popup.fragment.effective = "否";
                break;
            case R.id.obj_code:
                // position indexes selectedCodes, so it is valid only while that list parallels
                // the selectedNames array that was shown.
                popup.fragment.objCode = popup.fragment.selectedCodes.get(position);
                // Right after the code is stored, the same code is handed to
                // ReWriteSMSFragment.submitFor.
                ReWriteSMSFragment.submitFor(popup.fragment, popup.fragment.selectedCodes.get(position));
        }
        popup.popupWindow.dismiss();
    }
}
