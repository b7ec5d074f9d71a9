/*
 * Opens AgreementDetailActivity over the certificate activity when the agreement link is clicked,
 * passing one int extra under the key "item".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.doctor.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

public class AgreementClickListener implements View.OnClickListener {
    final Uploadcertificate certificateActivity;

    public AgreementClickListener(Uploadcertificate certificateActivity) {
        this.certificateActivity = certificateActivity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // This listener always sends the same value, 212, and sends no other extras.
        bundle.putInt("item", 212);
        certificateActivity.startActivity(new Intent(certificateActivity, AgreementDetailActivity.class).putExtras(bundle));
    }
}
