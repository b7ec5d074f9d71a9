package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

class ConfirmDialogClickListener2 implements View.OnClickListener {
    final ConfirmDialog2 dialog;

    ConfirmDialogClickListener2(final ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: {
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
