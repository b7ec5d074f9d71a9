/*
 * Only dismisses the close prompt. No update request is started, so ChoicePlusTimeHandler gets no
 * message and the slot's view is unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.serversetting.ChoicePlusTimeFragment;

/**
 * "No" on the close prompt: the slot stays open.
 */
public class CancelCloseListener implements DialogInterface.OnClickListener {
    final ChoicePlusTimeFragment fragment;

    public CancelCloseListener(ChoicePlusTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
