package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

/**
 * Photo-pick button of the avatar sheet: opens the gallery (request 1, the gallery branch of
 * onActivityResult) and closes the sheet.
 */
public class GalleryPickClick implements View.OnClickListener {

	final MyInformationShowActivity activity;
	final Dialog dialog;

	public GalleryPickClick(MyInformationShowActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
		dialog.dismiss();
	}

}
