/*
 * Click handler for a CustomDialogFragment button: it asks the fragment to send its remark and
 * then closes the dialog, in that order.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.util.CustomDialogFragment;

public class CustomDialogClickListener implements View.OnClickListener {
    final CustomDialogFragment fragment;

    public CustomDialogClickListener(final CustomDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        this.fragment.sendRemark();
        this.fragment.dismiss();
    }
}
