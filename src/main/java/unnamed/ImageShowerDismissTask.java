/*
 * Timeout Runnable for ImageShowerActivity: if the activity's loading dialog is still showing when
 * it runs, it dismisses the dialog and toasts the connect-timeout string; otherwise it does
 * nothing.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.util.imageshower.ImageShowerActivity;

/**
 * 关闭仍在显示的对话框并提示超时
 */
public class ImageShowerDismissTask implements Runnable {
    public ImageShowerDismissTask(ImageShowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.getLoadingDialog() != null && activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
            FileUtils.showToast(activity, activity.getString(R.string.connect_timeout));
        }
    }

    final ImageShowerActivity activity;
}
