/*
 * Button callback for the dialog that PhoneCallHandler shows when a confirm reply has retCode 0. A
 * confirm click is only logged, and other buttons fall through with no action.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

class PhoneCallDialogListener implements TitledConfirmCallback {

    final PhoneCallHandler handler;

    PhoneCallDialogListener(PhoneCallHandler phonecallhandler) {
        this.handler = phonecallhandler;
    }

    @Override
    public void onButtonClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_confirm:
                LogUtil.log("", "btn_confirm");
                break;

            default:
                break;
        }
    }
}
