/*
 * Writes the chosen time option into the pre-call time view. The index must fall within the time
 * list that PhoneCallDaySelectListener last set for the chosen day.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.PhoneCallFragment;

public class PhoneCallTimeSelectListener implements IndexSelectListener {

    final PhoneCallFragment fragment;

    public PhoneCallTimeSelectListener(PhoneCallFragment phonecall) {
        this.fragment = phonecall;
    }

    @Override
    public void onItemSelected(int index) {
        PhoneCallFragment.getPreCallTimeView(fragment).setText(PhoneCallFragment.getTimeOptions(fragment).get(index).toString());
    }
}
