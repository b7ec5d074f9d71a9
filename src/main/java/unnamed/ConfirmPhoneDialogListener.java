/*
 * Confirms an alternate phone typed into the fragment's phoneEdit: a number InputValidator rejects
 * gets only a toast, and a valid one goes to a background UpdateAlterPhoneThread while the dialog
 * closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

public class ConfirmPhoneDialogListener implements DialogInterface.OnClickListener {
    final SetTelFragment fragment;
    /**
     * Alternate slot number; UpdateAlterPhoneThread builds both its request key and its reply code
     * from it.
     */
    final int phoneType;

    public ConfirmPhoneDialogListener(SetTelFragment fragment, int phoneType) {
        this.fragment = fragment;
        this.phoneType = phoneType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phone = fragment.phoneEdit.getText().toString();
        if (!InputValidator.isValidPhone(phone)) {
            FileUtils.showToast(fragment.getActivity(), "请输入正确的手机号码");
        } else {
            new UpdateAlterPhoneThread(this, phone)
                    .start();
            dialog.dismiss();
        }
    }
}
