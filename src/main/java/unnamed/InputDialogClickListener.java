/*
 * Listener for InputDialog's OK button. It passes the field's current text, turned into a String,
 * to the dialog's callback and then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class InputDialogClickListener implements View.OnClickListener {
    final InputDialog dialog;

    InputDialogClickListener(final InputDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        this.dialog.callback.onTextEntered(String.valueOf(this.dialog.inputField.getText()));
        this.dialog.dismiss();
    }
}
