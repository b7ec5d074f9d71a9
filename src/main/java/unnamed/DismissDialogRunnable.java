/*
 * Runnable that, when run, closes the write-paper screen's progress dialog if it is still open and
 * then reports the lack of a network connection with a toast.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

public class DismissDialogRunnable implements Runnable {
    final WritePaperActivity activity;

    public DismissDialogRunnable(WritePaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The toast depends on the dialog: if the dialog was never created or is already closed,
        // running this does nothing at all.
        if (WritePaperActivity.getProgressDialog(activity) != null
                && WritePaperActivity.getProgressDialog(activity).isShowing()) {
            WritePaperActivity.getProgressDialog(activity).dismiss();// 关闭ProgressDialog
            FileUtils.showToast(activity, activity.getString(R.string.no_internet));
        }
    }
}
