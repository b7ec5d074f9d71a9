/*
 * Opens the system gallery so the user can choose an existing image, then closes the photo sheet;
 * the chosen image comes back to the activity's result callback under 10008.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

/** The photo sheet's album button: picks a cover picture (request 10008). */
public class TakePhotoListener implements View.OnClickListener {
    final WritePaperActivity activity;
    final Dialog dialog;

    public TakePhotoListener(WritePaperActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ACTION_PICK on the external images content URI lists pictures from shared storage only.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 10008);
        // Dismissed after launching, so the sheet is gone when the gallery returns.
        dialog.dismiss();
    }
}
