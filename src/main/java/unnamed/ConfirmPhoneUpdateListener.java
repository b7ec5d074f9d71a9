/*
 * Starts an UpdatePhoneThread with the number from phoneInput when the dialog's button is pressed;
 * the reply later reaches SetTelFragment's handler under code 10002.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

public class ConfirmPhoneUpdateListener implements DialogInterface.OnClickListener {
    final SetTelFragment fragment;
    /**
     * codeInput is not read here; UpdatePhoneThread reads it on its own thread while building the
     * request.
     */
    final EditText phoneInput, codeInput;

    public ConfirmPhoneUpdateListener(SetTelFragment fragment, EditText phoneInput, EditText codeInput) {
        this.fragment = fragment;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phone = phoneInput.getText().toString();
        new UpdatePhoneThread(this, phone)
                .start();
    }
}
