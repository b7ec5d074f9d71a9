/*
 * Confirm handler for a dialog shown by the certificate activity: a click opens the camera through
 * Uploadcertificate.openCamera and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

public class DialogConfirmListener implements View.OnClickListener {
    final Uploadcertificate certificateActivity;
    final Dialog dialog;

    public DialogConfirmListener(Uploadcertificate certificateActivity, Dialog dialog) {
        this.certificateActivity = certificateActivity;
        this.dialog =dialog;
    }

    @Override
    public void onClick(View view) {
        Uploadcertificate.openCamera(certificateActivity);
        // The dismiss runs after the camera call, so the dialog closes on every click.
        dialog.dismiss();
    }
}
