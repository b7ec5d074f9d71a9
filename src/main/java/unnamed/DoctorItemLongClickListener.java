/*
 * On a long press, asks in a dialog whether to delete the pressed doctor, named by friendsName;
 * confirming hands the row index to DeleteConfirmListener and cancelling only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;

public class DoctorItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public DoctorItemLongClickListener(DoctorFragment doctorFragment) {
        super();

        this.doctorFragment = doctorFragment;
    }

    final DoctorFragment doctorFragment;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Same shift as for taps: position 0 or 1 names item 0, position 4 names item 3.
        int adjPosition = 0;
        if (position > 0) {
            adjPosition = position - 1;
        }

        LogUtil.debug("", "OnItemLongClick position-1 = mPosition = " + adjPosition);
        AlertDialog.Builder builder = new AlertDialog.Builder(doctorFragment.getActivity());
        builder.setMessage("删除: "
                + doctorFragment.items.get(adjPosition).get("friendsName").toString()).setTitle(
                "提示");
        builder.setPositiveButton("确认", new DeleteConfirmListener(this, adjPosition)).setNegativeButton("取消",
                new DeleteCancelListener( this));
        builder.create().show();
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }

}
