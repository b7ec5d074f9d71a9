/*
 * Closes the given dialog when a view is clicked; the stored activity reference is not used by
 * onClick.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

public class DialogDismissClick implements View.OnClickListener {
    final MyInformationShowActivity activity;
    final Dialog dialog;

    public DialogDismissClick(MyInformationShowActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
