/*
 * Closes the dialog passed in when the view it listens to is clicked, keeping a reference to the
 * upload-certificate screen alongside it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

public class UploadCertificateDismissListener implements View.OnClickListener {
    final Uploadcertificate certificateActivity;
    final Dialog dialog;

    public UploadCertificateDismissListener(Uploadcertificate certificateActivity, Dialog dialog) {
        this.certificateActivity = certificateActivity;
        this.dialog =dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
