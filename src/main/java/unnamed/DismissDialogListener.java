/*
 * Click listener that closes its dialog whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener implements
		android.content.DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
