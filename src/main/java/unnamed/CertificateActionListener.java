/*
 * Click handler that hands off to Uploadcertificate.showPhotoDialog for its activity; it keeps no
 * state besides that activity reference.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

public class CertificateActionListener implements View.OnClickListener {
    final Uploadcertificate certificateActivity;

    public CertificateActionListener(Uploadcertificate certificateActivity) {
        this.certificateActivity = certificateActivity;
    }

    @Override
    public void onClick(View view) {
        Uploadcertificate.showPhotoDialog(certificateActivity);
    }
}
