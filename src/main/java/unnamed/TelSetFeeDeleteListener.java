/*
 * Delete button of the fee form. It starts FeeDeleteThread for the form's feeId, and the result
 * reaches the form's handler as message 3.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.TelSetFeeFragment;

public class TelSetFeeDeleteListener implements View.OnClickListener {
    final TelSetFeeFragment owner;

    public TelSetFeeDeleteListener(TelSetFeeFragment telSetFeeFragment) {
        this.owner = telSetFeeFragment;
    }

    @Override
    public void onClick(View v) {
        new FeeDeleteThread(this).start();
    }
}
