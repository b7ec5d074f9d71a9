package unnamed;

import android.view.View;

class MessageDialogClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageDialogClickListener(final MessageDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case 2131493628: {
                this.dialog.callback.onMessageSent(this.dialog.senderView.getText().toString() + "\n" + this.dialog.inputField.getText().toString());
                this.dialog.dismiss();
                break;
            }
            case 2131493193: {
                this.dialog.dismiss();
                break;
            }
        }
    }
}
