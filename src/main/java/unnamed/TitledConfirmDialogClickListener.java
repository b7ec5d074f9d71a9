/*
 * Either dialog button passes its view to the dialog's callback and then dismisses the dialog. The
 * callback tells the buttons apart by getId, and other ids do nothing.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

class TitledConfirmDialogClickListener implements View.OnClickListener {
    final TitledConfirmDialog dialog;

    TitledConfirmDialogClickListener(final TitledConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: {
                // The callback runs before dismiss, while the dialog is still showing.
                this.dialog.callback.onButtonClick(view);
                this.dialog.dismiss();
                break;
            }
            case R.id.btn_confirm: {
                this.dialog.callback.onButtonClick(view);
                this.dialog.dismiss();
                break;
            }
        }
    }
}
