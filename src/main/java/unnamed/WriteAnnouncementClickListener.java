/*
 * Dialog button that opens a blank announcement editor. It starts the editor activity from the
 * dialog's host with no id or content extras, then dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.InfoReleaseAddDialog;
import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.WriteAnnouncementActivity;

public class WriteAnnouncementClickListener implements View.OnClickListener{
	final InfoReleaseAddDialog dialog;
	public WriteAnnouncementClickListener(InfoReleaseAddDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.startActivity(new Intent(dialog.getActivity(), WriteAnnouncementActivity.class));
		dialog.dismiss(); // 关闭Dialog				
	}

}
