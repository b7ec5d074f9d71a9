/*
 * Handles a tap on a transferred-patient row. The position is shifted past the header into
 * fragment.selectedPosition, and if the popup is closed it opens centred on the list with the
 * patient's friendsName as title.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

public class TransferredPatientItemClickListener implements AdapterView.OnItemClickListener {
	final TransferedPatientFragment fragment;

	public TransferredPatientItemClickListener(TransferedPatientFragment fragment){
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
		LogUtil.debug(TransferedPatientFragment.LOG_TAG, "onItemClick position-1 = mPosition = " + mPosition);
		// TransferredPatientHandler's case 10000 reuses this index to re-select the row after a
		// reload.
		fragment.selectedPosition = mPosition;
		if (!TransferedPatientFragment.getPopupWindow(fragment).isShowing()) {
			TransferedPatientFragment.getPopupTitle(fragment).setText(fragment.patients.get(mPosition).get("friendsName").toString());
			TransferedPatientFragment.getPopupWindow(fragment).showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	}
}
