package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.doctor.widget.MyRadioGroup;

/**
 * Installed on every radio button of a MyRadioGroup: a button checked by the user unchecks the
 * one checked before and becomes the group's checked id.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final MyRadioGroup group;

	public CheckedChangeListener(MyRadioGroup group, Object unused) {
		this.group = group;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// changes made by the group itself are not handled again
		if (MyRadioGroup.isInternalCheck(group)) {
			return;
		}
		MyRadioGroup.setInternalCheck(group, true);
		if (MyRadioGroup.getCheckedId(group) != -1) {
			MyRadioGroup.setButtonCheckedById(group, MyRadioGroup.getCheckedId(group), false);
		}
		MyRadioGroup.setInternalCheck(group, false);
		MyRadioGroup.setCheckedIdOf(group, buttonView.getId());
	}
}
