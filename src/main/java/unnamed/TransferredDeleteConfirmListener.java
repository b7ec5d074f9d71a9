/*
 * On confirm, it reads the friendsID of the patient at the stored index and passes the index and
 * id to TransferedPatientFragment.startTask. It then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

/**
 * Confirms the removal of the transferred patient at the index captured when the dialog opened.
 */
class TransferredDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	final TransferredPatientItemLongClickListener parent;
	final int deletePosition;

	TransferredDeleteConfirmListener(TransferredPatientItemLongClickListener parent, int deletePosition){
		this.parent = parent;
		this.deletePosition = deletePosition;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index was taken when the dialog opened, so the patients list must still hold that
		// entry at that position.
		String memberId = parent.fragment.patients.get(deletePosition).get("friendsID").toString();
		TransferedPatientFragment.startTask(parent.fragment, deletePosition, memberId);
		dialog.dismiss();
	}
}
