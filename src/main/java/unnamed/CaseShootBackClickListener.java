/*
 * Click listener for the back control of CaseShootMainFragment.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.CaseShootMainFragment;

public class CaseShootBackClickListener implements View.OnClickListener {
	final CaseShootMainFragment fragment;
	final String action;

	public CaseShootBackClickListener(CaseShootMainFragment fragment, String action) {
		this.fragment = fragment;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		// Only "back" acts, through the activity's onBackPressed, so back-stack fragments are
		// popped first. Any other action, null included, is ignored.
		if ("back".equals(action)) {
			fragment.getActivity().onBackPressed();
		}
	}
}
