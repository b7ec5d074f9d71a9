/*
 * Click listener that dismisses the dialog given at construction and does nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

public class DialogDismissListener implements View.OnClickListener {
	
	final WritePaperActivity activity;
	final Dialog dialog;

	public DialogDismissListener(WritePaperActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
