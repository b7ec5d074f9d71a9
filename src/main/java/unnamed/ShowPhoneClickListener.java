/*
 * Opens SetTelFragment's verify dialog on tap, rather than the numbered input dialog the other
 * ShowPhone listeners open.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

public class ShowPhoneClickListener implements View.OnClickListener {
    final SetTelFragment fragment;

    public ShowPhoneClickListener(SetTelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SetTelFragment.openVerifyDialog(fragment);
    }
}
