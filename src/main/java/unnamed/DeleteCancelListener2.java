package unnamed;

import android.content.DialogInterface;

/**
 * Cancel only closes the dialog, and no patient is removed.
 */
class DeleteCancelListener2 implements android.content.DialogInterface.OnClickListener {
	final PatientItemLongClickListener parent;

	DeleteCancelListener2(PatientItemLongClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
