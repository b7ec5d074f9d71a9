/*
 * Click listener that calls WritePaperActivity.triggerOpenCamera and then dismisses the dialog
 * given at construction.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

public class SaveDialogConfirmListener implements View.OnClickListener {
	
	final WritePaperActivity activity;
	final Dialog dialog;
	
	public SaveDialogConfirmListener(WritePaperActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// The camera call runs before dismiss, so it happens while the dialog is still showing.
		WritePaperActivity.triggerOpenCamera(activity);
		
		dialog.dismiss();
	}

}
