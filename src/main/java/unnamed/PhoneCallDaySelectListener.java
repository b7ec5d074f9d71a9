/*
 * Handles the choice of a call day. It records the index and looks up the date string at that
 * index. It parses the time list stored under that date in the call record at the same index, then
 * shows the date and either the first time or an empty time field.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.PhoneCallFragment;

import java.util.Map;

public class PhoneCallDaySelectListener implements IndexSelectListener {

    final PhoneCallFragment fragment;

    public PhoneCallDaySelectListener(PhoneCallFragment phonecall) {
        this.fragment = phonecall;
    }

    @Override
    public void onItemSelected(int index) {
        PhoneCallFragment.setSelectedIndex(fragment, index);
        // The date options and the call records share indexes. PhoneCallHandler adds the first key
        // of each record in order, so the date at index i is the key of record i.
        String dateString = PhoneCallFragment.getDateOptions(fragment).get(index)
                .toString();
        PhoneCallFragment.setTimeOptions(
                fragment,
                JsonUtils.parseStringList(((Map) PhoneCallFragment.getCallRecords(fragment).get(
                        index)).get(dateString).toString()));
        PhoneCallFragment.getPreCallDateView(fragment).setText(dateString);
        // If the day has no times, the time text is cleared instead of keeping the previous day's
        // time.
        if (PhoneCallFragment.getTimeOptions(fragment).size() > 0) {
            PhoneCallFragment.getPreCallTimeView(fragment).setText(
                    PhoneCallFragment.getTimeOptions(fragment).get(0).toString());
        } else {
            PhoneCallFragment.getPreCallTimeView(fragment).setText("");
        }
    }
}
