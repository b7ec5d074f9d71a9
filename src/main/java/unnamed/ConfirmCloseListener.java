package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.ChoicePlusTimeFragment;

/**
 * "Yes" on the close prompt: asks the server to close the tapped slot (its tag is the slot id).
 */
public class ConfirmCloseListener implements DialogInterface.OnClickListener {
    final ChoicePlusTimeFragment fragment;
    final View slot;

    public ConfirmCloseListener(ChoicePlusTimeFragment fragment, View slot) {
        this.fragment = fragment;
        this.slot = slot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new PlusTimeUpdateThread(fragment, slot, false).start();
    }
}
