package unnamed;

import com.brarevik.yimi.doctor.widget.MyRadioGroup;

/**
 * Told when the checked radio button of a MyRadioGroup changes.
 */
public interface OnCheckedStateListener {
	public void onCheckedChanged(MyRadioGroup group, int checkedId);
}
