/*
 * Cancel action of the delete-confirmation dialog: it closes the dialog and leaves the list
 * untouched, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final AnnouncementItemLongClickListener outer;
	DismissClickListener(final AnnouncementItemLongClickListener outer){
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss(); // 关闭对话框
	}
	
}
