/*
 * Enables the activity's photo-pick button only while the agreement checkbox is checked, so
 * picking a certificate photo depends on that checkbox.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Uploadcertificate certificateActivity;

    public AgreementCheckListener(Uploadcertificate certificateActivity) {
        this.certificateActivity = certificateActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The checked flag is passed straight through, so unchecking the box disables the button
        // again.
        Uploadcertificate.getPickPhotoButton(certificateActivity).setEnabled(isChecked);
    }
}
