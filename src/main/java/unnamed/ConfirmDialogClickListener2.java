package unnamed;

import android.view.View;

class ConfirmDialogClickListener2 implements View.OnClickListener {
    final ConfirmDialog2 dialog;

    ConfirmDialogClickListener2(final ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case 2131493193: {
                this.dialog.callback.onButtonClick(view);
                this.dialog.dismiss();
                break;
            }
            case 2131493628: {
                this.dialog.callback.onButtonClick(view);
                this.dialog.dismiss();
                break;
            }
        }
    }
}
