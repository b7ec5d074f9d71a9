package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

public class SendCodeClickListener3 implements View.OnClickListener {
    final SetTelFragment fragment;
    final EditText phoneInput;

    public SendCodeClickListener3(SetTelFragment fragment, EditText phoneInput) {
        this.fragment = fragment;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View v) {
        // The number is read at click time and sent as typed; the reply reaches TelHandler as what
        // 10001.
        String phone = phoneInput.getText().toString();
        new SendPhoneCodeThread2(this, phone)
                .start();

    }
}
