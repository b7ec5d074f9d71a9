/*
 * Applies a choice from OptionPopup's list. Position i picks the label, degree name and degree
 * code at the same index, so options, degreeNames and degreeCodes must line up.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class OptionClickListener implements AdapterView.OnItemClickListener {

    final OptionPopup owner;
    final View anchor;
    final String[] options;

    OptionClickListener(OptionPopup owner, View anchor, String[] options) {
        this.owner = owner;
        this.anchor = anchor;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        ((TextView) this.anchor).setText(this.options[i]);
        owner.fragment.selectedDegree = owner.fragment.degreeNames[i];
        owner.fragment.selectedPeriod = owner.fragment.degreeCodes[i];
        // Dismissing here means one tap both chooses and closes the list.
        this.owner.popup.dismiss();

    }
}
