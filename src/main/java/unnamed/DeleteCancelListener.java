/*
 * Closes the delete prompt built by the doctor long-click listener when its cancel button is
 * pressed; nothing else changes.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteCancelListener implements android.content.DialogInterface.OnClickListener {

    DeleteCancelListener(DoctorItemLongClickListener dilcl) {
        this.parent = dilcl;
    }

    final DoctorItemLongClickListener parent;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
