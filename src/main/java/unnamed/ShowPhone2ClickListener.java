/*
 * Opens SetTelFragment's input dialog with type 2 on tap; ShowPhone1ClickListener does the same
 * with type 1.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

public class ShowPhone2ClickListener implements View.OnClickListener {
    final SetTelFragment fragment;

    public ShowPhone2ClickListener(SetTelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SetTelFragment.openInputDialog(fragment, 2);
    }
}
