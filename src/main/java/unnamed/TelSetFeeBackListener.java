/*
 * Back button of the fee form. It calls the hosting activity's onBackPressed, so it acts the same
 * as the system back key.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.TelSetFeeFragment;

public class TelSetFeeBackListener implements View.OnClickListener {
    final TelSetFeeFragment owner;

    public TelSetFeeBackListener(TelSetFeeFragment telSetFeeFragment) {
        this.owner = telSetFeeFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.getActivity().onBackPressed();
    }
}
