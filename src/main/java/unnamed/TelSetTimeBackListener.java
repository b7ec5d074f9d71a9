/*
 * Back button of the time form. It calls the hosting activity's onBackPressed, so it acts the same
 * as the system back key.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.TelSetTimeFragment;

public class TelSetTimeBackListener implements View.OnClickListener {
    final TelSetTimeFragment owner;

    public TelSetTimeBackListener(TelSetTimeFragment telSetTimeFragment) {
        this.owner = telSetTimeFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.getActivity().onBackPressed();
    }
}
