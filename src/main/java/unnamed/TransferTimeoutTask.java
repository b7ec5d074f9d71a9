/*
 * Timeout step for the transfer screen. If the activity's progress dialog is still showing when
 * this runs, it closes the dialog and toasts network_not_ok; if a reply already dismissed it,
 * nothing happens.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.friend.TranferPatientActivity;

public class TransferTimeoutTask implements Runnable {

    final TranferPatientActivity activity;

    public TransferTimeoutTask(TranferPatientActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TranferPatientActivity.getProgressDialog(activity) != null
                && TranferPatientActivity.getProgressDialog(activity)
                .isShowing()) {
            TranferPatientActivity.getProgressDialog(activity).dismiss();
            FileUtils.showToast(activity,
                    activity.getString(R.string.network_not_ok));
        }
    }
}
