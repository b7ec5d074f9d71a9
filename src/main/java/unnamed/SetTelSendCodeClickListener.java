/*
 * Send-code button of the phone setting screen: each tap reads the phone field as typed, without
 * trimming, and starts a SetTelSendCodeThread to request a code for that number.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

public class SetTelSendCodeClickListener implements View.OnClickListener {
    final SetTelFragment fragment;
    final EditText phoneInput;

    public SetTelSendCodeClickListener(SetTelFragment fragment, EditText phoneInput) {
        this.fragment = fragment;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View v) {
        String phone = phoneInput.getText().toString();
        new SetTelSendCodeThread(this, phone)
                .start();

    }
}
