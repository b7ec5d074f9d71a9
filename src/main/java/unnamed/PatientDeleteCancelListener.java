/*
 * Cancel button of the patient delete dialog: it only dismisses the dialog and leaves the patient
 * list and its rows unchanged.
 */
package unnamed;

import android.content.DialogInterface;

class PatientDeleteCancelListener implements android.content.DialogInterface.OnClickListener {
	final PatientItemLongClickListener parent;

	PatientDeleteCancelListener(PatientItemLongClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
