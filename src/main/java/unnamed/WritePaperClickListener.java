/*
 * Dialog button that starts the paper editor activity with no extras from the dialog's host
 * activity, then dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.InfoReleaseAddDialog;
import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

public class WritePaperClickListener implements View.OnClickListener{
	final InfoReleaseAddDialog dialog;
	public WritePaperClickListener(InfoReleaseAddDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.startActivity(new Intent(dialog.getActivity(), WritePaperActivity.class));
		dialog.dismiss(); // 关闭Dialog				
	}

}
