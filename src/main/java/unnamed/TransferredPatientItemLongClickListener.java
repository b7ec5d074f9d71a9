/*
 * Turns a long-pressed list position into a patients index and shows a confirm dialog naming that
 * patient. Confirm goes to TransferredDeleteConfirmListener with the index, and cancel only
 * dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

/**
 * Long press on a transferred patient: asks before removing that patient.
 */
public class TransferredPatientItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final TransferedPatientFragment fragment;
	public TransferredPatientItemLongClickListener(TransferedPatientFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Example: list position 3 maps to patients index 2.
		int deletePosition = 0;
		// The header row takes list position 0, so rows start at 1.
		if (position > 0) {
			deletePosition = position - 1;
		} else {
			// Returning false on the header leaves the long press unconsumed, and no dialog is
			// shown.
			return false;
		}
		LogUtil.debug(TransferedPatientFragment.LOG_TAG, "OnItemLongClick position-1 = mPosition = " + deletePosition);
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		// The message shows the patient's friendsName, so that key must be present.
		builder.setMessage("删除: " + fragment.patients.get(deletePosition).get("friendsName").toString());
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new TransferredDeleteConfirmListener(this, deletePosition)).setNegativeButton("取消", new DismissDialogListener());
		builder.create().show();
		// Returning true marks the long press as consumed.
		return true;
	}
}
