package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.ChoicePlusTimeFragment;

/**
 * "Yes" on the open prompt: asks the server to open the tapped slot (its tag is the slot id).
 */
public class ConfirmOpenListener implements DialogInterface.OnClickListener {
    final ChoicePlusTimeFragment fragment;
    final View slot;

    public ConfirmOpenListener(ChoicePlusTimeFragment fragment, View slot) {
        this.fragment = fragment;
        this.slot = slot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new PlusTimeUpdateThread(fragment, slot, true).start();
    }
}
