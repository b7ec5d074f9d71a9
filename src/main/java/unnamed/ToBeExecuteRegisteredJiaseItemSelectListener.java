/*
 * Shows the chosen day in the fragment's day view when a value picker reports a selection.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.RegisteredJiaseFragment;

import java.util.Map;

public class ToBeExecuteRegisteredJiaseItemSelectListener implements OnValueSelectedListener {
	final RegisteredJiaseFragment fragment;
	public ToBeExecuteRegisteredJiaseItemSelectListener(RegisteredJiaseFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onValueSelected(int itemIndex) {
		// itemIndex indexes the fragment's day list, whose entries are maps; the entry's "value"
		// is the text displayed.
		RegisteredJiaseFragment.getDayView(fragment).setText(((Map<String, Object>)RegisteredJiaseFragment.getDayList(fragment).get(itemIndex)).get("value").toString());
	}
}
