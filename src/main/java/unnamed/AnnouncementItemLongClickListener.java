/*
 * Asks for confirmation before deleting an announcement on long press. The row position is shifted
 * to a data-list index, and a dialog is shown. Its confirm button hands that index to a
 * delete-confirm listener, while its cancel button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.MyAnnouncementFragment;

public class AnnouncementItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyAnnouncementFragment fragment;
	public AnnouncementItemLongClickListener(MyAnnouncementFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// 获取选中ListView选项中数据
		int mPosition = position > 0 ? position - 1 : 0;
		Log.i("", "OnItemLongClick position-1 = mPosition = " + mPosition);
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setMessage("确认删除");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new AnnouncementDeleteConfirmListener(this,mPosition))
				.setNegativeButton("取消", new DismissClickListener(this));
		builder.create().show();
		// Returning true consumes the long press, so a plain item click is not also delivered.
		return true;
	}

}
