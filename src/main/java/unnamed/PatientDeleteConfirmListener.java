/*
 * Confirm button of the patient delete dialog: it reads the friendsID of the chosen row, starts
 * the fragment's delete task with that row index and id, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

class PatientDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	final PatientItemLongClickListener parent;
	final int deletePosition;

	PatientDeleteConfirmListener(PatientItemLongClickListener parent, int deletePosition){
		this.parent = parent;
		this.deletePosition = deletePosition;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// deletePosition indexes fragment.items as the list stood when the dialog was built.
		String memberId = parent.fragment.items.get(deletePosition).get("friendsID").toString();
		PatientFragment.startTask(parent.fragment, deletePosition, memberId);
		dialog.dismiss();
	}
}
