/*
 * Handles a tap on a patient row. It maps the list position to an index in fragment.items, records
 * it in fragment.position and opens the fragment's popup titled with that patient's friendsName.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

public class PatientItemClickListener implements AdapterView.OnItemClickListener {
	final PatientFragment fragment;
	public PatientItemClickListener(PatientFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// the list header takes the first row, so shift the position back by one
		int mPosition = 0;
		if (position > 0) {
			mPosition = position - 1;
		}
		LogUtil.debug(PatientFragment.LOG_TAG, "onItemClick position-1 = mPosition = " + mPosition);
		fragment.position = mPosition;
		// If the popup is already open the index is still updated, but the title stays as it was.
		if (!PatientFragment.getPopupWindow(fragment).isShowing()) {
			PatientFragment.getPopupTitle(fragment).setText(fragment.items.get(mPosition).get("friendsName").toString());
			PatientFragment.getPopupWindow(fragment).showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	}
}
