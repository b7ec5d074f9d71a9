/*
 * Opens SetTelFragment's input dialog with type 1 on tap; ShowPhone2ClickListener does the same
 * with type 2.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

public class ShowPhone1ClickListener implements View.OnClickListener {
    final SetTelFragment fragment;

    public ShowPhone1ClickListener(SetTelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SetTelFragment.openInputDialog(fragment, 1);
    }
}
