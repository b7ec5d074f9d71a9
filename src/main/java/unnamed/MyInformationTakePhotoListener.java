/*
 * Camera button of a picture-choice dialog: it asks the activity to start the camera, then
 * dismisses the dialog it belongs to.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

// {@link MyInformationShowActivity} 点击事件
public class MyInformationTakePhotoListener implements View.OnClickListener {

	final MyInformationShowActivity activity;
	final Dialog dialog;

	public MyInformationTakePhotoListener(MyInformationShowActivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.startCamera();
		dialog.dismiss();
	}

}
