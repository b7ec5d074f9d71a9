/*
 * Routes clicks from ConfirmDialog's buttons by view id: cancel reports false and confirm reports
 * true, and each then dismisses the dialog. Any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;

class ConfirmDialogClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmDialogClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_btn_cancel:
                // The callback runs before dismiss, while the dialog is still showing.
                dialog.callback.onResult(false);
                dialog.dismiss();
                break;
            case R.id.dialog_confirm_btn_confirm:
                dialog.callback.onResult(true);
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
