/*
 * Overrides the sub-tab check callback only to print the checked position to standard output; it
 * does nothing else with the group or the fragment.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.ui.work.WorkFragment;

public class WorkSubTabListener extends OnSubTabCheckedListener {

	public WorkSubTabListener(WorkFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final WorkFragment fragment;

	@Override
	public void onSubTabChecked(RadioGroup group, int checkedId, int index) {
		System.out.println("Sub Extra---- " + index + " checked!!! ");
	}
}
