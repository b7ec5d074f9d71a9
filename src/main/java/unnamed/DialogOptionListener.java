/*
 * Click handler for a picker option: it starts the system image picker from the certificate upload
 * screen, then dismisses the dialog that offered the choice.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

/**
 * Opens the gallery (request 10008, handled by onActivityResult), then closes the dialog it was built with.
 */
public class DialogOptionListener implements View.OnClickListener {
    final Uploadcertificate certificateActivity;
    final Dialog dialog;

    public DialogOptionListener(Uploadcertificate certificateActivity, Dialog dialog) {
        this.certificateActivity = certificateActivity;
        this.dialog =dialog;
    }

    @Override
    public void onClick(View view) {
        // Started from the activity rather than the dialog, so the result still returns to
        // Uploadcertificate after the dialog is dismissed on the next line.
        certificateActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10008);
        dialog.dismiss();
    }
}
