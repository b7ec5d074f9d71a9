/*
 * Confirm button of the delete-announcement dialog: it finds the id of the row at the stored
 * position in the fragment's data list and asks the fragment to delete that row.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.MyAnnouncementFragment;

class AnnouncementDeleteConfirmListener implements DialogInterface.OnClickListener{
	final AnnouncementItemLongClickListener outer;
	final int position;
	AnnouncementDeleteConfirmListener(final AnnouncementItemLongClickListener outer,final int position){
		this.outer = outer;
		this.position = position;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The id is read before deleteItem runs, so it still belongs to the stored position.
		String id = MyAnnouncementFragment.getDataList(outer.fragment).get(position).id;
		MyAnnouncementFragment.deleteItem(outer.fragment, position, id);
		dialog.dismiss(); // 关闭对话框
		}
	}
