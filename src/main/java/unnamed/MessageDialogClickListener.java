/*
 * Click handler shared by MessageDialog's confirm and cancel buttons. It switches on the clicked
 * view's id, and clicks from any other id are ignored.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

class MessageDialogClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageDialogClickListener(final MessageDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: {
                // Builds the message as the sender label, a newline and the typed text, e.g. the
                // label plus nickname on the first line and "hello" on the second.
                this.dialog.callback.onMessageSent(this.dialog.senderView.getText().toString() + "\n" + this.dialog.inputField.getText().toString());
                this.dialog.dismiss();
                break;
            }
            case R.id.btn_cancel: {
                // Cancel closes the dialog without calling the callback.
                this.dialog.dismiss();
                break;
            }
        }
    }
}
