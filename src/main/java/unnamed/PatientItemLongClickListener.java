/*
 * Handles a long press on a patient row by asking for confirmation to delete that patient. The
 * confirm and cancel listeners both receive this listener, and the confirm one also gets the row
 * index.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

public class PatientItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final PatientFragment fragment;
	public PatientItemLongClickListener(PatientFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		int deletePosition = 0;
		// Positions 0 and 1 both map to index 0, since the first list row is a header.
		if (position > 0) {
			deletePosition = position - 1;
		}
		LogUtil.debug("", "OnItemLongClick position-1 = mPosition = " + deletePosition);
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setMessage("删除: " + fragment.items.get(deletePosition).get("friendsName").toString());
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new PatientDeleteConfirmListener(this,deletePosition)).setNegativeButton("取消", new PatientDeleteCancelListener(this));
		builder.create().show();
		// Returning true consumes the long press, so no ordinary item click follows.
		return true;
	}
}
