/*
 * Cancel button of a dialog raised by DeleteArticleListener: it only dismisses the dialog, so
 * nothing is deleted.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final DeleteArticleListener outer;

	CancelDeleteListener(DeleteArticleListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
