/*
 * Closes the certificate activity on click by calling finish, which returns to the screen beneath
 * it on the back stack.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

public class CloseClickListener implements View.OnClickListener {
    final Uploadcertificate certificateActivity;

    public CloseClickListener(Uploadcertificate certificateActivity) {
        this.certificateActivity = certificateActivity;
    }

    @Override
    public void onClick(View view) {
        certificateActivity.finish();
    }
}
