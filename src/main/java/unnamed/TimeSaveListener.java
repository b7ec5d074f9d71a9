/*
 * Builds a time slot from the form on click and starts an add or edit request. Both pickers are
 * read into zero-padded HH:mm strings. The labels of the checked day boxes are joined with commas,
 * in the order Monday to Sunday. The slot is rejected with a toast when the start is not earlier
 * than the end or no day is checked. Otherwise a null timeId starts TimeAddThread, and any other
 * value starts TimeEditThread with the same three values.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.TelSetTimeFragment;

public class TimeSaveListener implements View.OnClickListener {
    final TelSetTimeFragment owner;

    public TimeSaveListener(TelSetTimeFragment telSetTimeFragment) {
        this.owner = telSetTimeFragment;
    }

    @Override
    public void onClick(View v) {
        int startHour = this.owner.startPicker.getCurrentHour().intValue();
        int startMinute = this.owner.startPicker.getCurrentMinute().intValue();
        int endHour = this.owner.endPicker.getCurrentHour().intValue();
        int endMinute = this.owner.endPicker.getCurrentMinute().intValue();
        // %02d pads each part to two digits. For example, hour 9 and minute 5 give 09:05, so the
        // start and end strings always have the same length.
        String startTime = String.format("%02d", new Object[]{Integer.valueOf(startHour)}) + ":" + String.format("%02d", new Object[]{Integer.valueOf(startMinute)});
        String endTime = String.format("%02d", new Object[]{Integer.valueOf(endHour)}) + ":" + String.format("%02d", new Object[]{Integer.valueOf(endMinute)});
        // Each checked box appends its label and a comma. For example, two checked boxes labelled
        // A and B give A,B, with the trailing comma removed further down.
        StringBuffer week = new StringBuffer();
        if (this.owner.mondayBox.isChecked()) {
            week.append(this.owner.mondayBox.getText().toString()).append(",");
        }
        if (this.owner.tuesdayBox.isChecked()) {
            week.append(this.owner.tuesdayBox.getText().toString()).append(",");
        }
        if (this.owner.wednesdayBox.isChecked()) {
            week.append(this.owner.wednesdayBox.getText().toString()).append(",");
        }
        if (this.owner.thursdayBox.isChecked()) {
            week.append(this.owner.thursdayBox.getText().toString()).append(",");
        }
        if (this.owner.fridayBox.isChecked()) {
            week.append(this.owner.fridayBox.getText().toString()).append(",");
        }
        if (this.owner.saturdayBox.isChecked()) {
            week.append(this.owner.saturdayBox.getText().toString()).append(",");
        }
        if (this.owner.sundayBox.isChecked()) {
            week.append(this.owner.sundayBox.getText().toString()).append(",");
        }
        // The time order is checked before the days, so an invalid range reports the time error
        // even when no day is checked.
        if (!VersionUtils.isEarlierTime(startTime, endTime)) {
            FileUtils.showToast(this.owner.getActivity(), "您选择的时间不满足条件");
        } else if (week.toString().equals("")) {
            FileUtils.showToast(this.owner.getActivity(), "您需要至少选择一天");
        } else {
            // Drop the trailing comma
            String param = week.toString().substring(0, week.length() - 1);
            // After trimming, the list can still be empty only when the checked labels are empty.
            // For example, a single checked box with no text leaves just its comma.
            if (param.equals("")) {
                FileUtils.showToast(this.owner.getActivity(), "您需要至少选择一天");
            } else if (this.owner.timeId == null) {
                new TimeAddThread(this, startTime, endTime, param).start();
            } else {
                new TimeEditThread(this, startTime, endTime, param).start();
            }
        }
    }
}
