/*
 * Runs when the delete prompt is confirmed: it reads the friendsID of the row it was built for and
 * passes that id, with the row index, to the doctor fragment's removal task, then closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    DeleteConfirmListener(DoctorItemLongClickListener dclcl, int pos) {
        this.position = pos;
        this.parent = dclcl;
    }

    final DoctorItemLongClickListener parent;
    final int position;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String doctorId = parent.doctorFragment.items.get(position).get("friendsID").toString();
        DoctorFragment.startTask(parent.doctorFragment, position, doctorId);
        dialog.dismiss();
    }

}
