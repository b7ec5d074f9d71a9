/*
 * Only dismisses the open prompt. No update request is started, so ChoicePlusTimeHandler gets no
 * message and the slot's view is unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.serversetting.ChoicePlusTimeFragment;

/**
 * "No" on the open prompt: the slot stays closed.
 */
public class CancelOpenListener implements DialogInterface.OnClickListener {
    final ChoicePlusTimeFragment fragment;

    public CancelOpenListener(ChoicePlusTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
