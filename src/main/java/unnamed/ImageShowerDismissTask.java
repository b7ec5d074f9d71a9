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
        if (ImageShowerActivity.getProgressDialog(activity) != null && ImageShowerActivity.getProgressDialog(activity).isShowing()) {
            ImageShowerActivity.getProgressDialog(activity).dismiss();
            FileUtils.showToast(activity, activity.getString(R.string.connect_timeout));
        }
    }

    final ImageShowerActivity activity;
}
