/*
 * Receives honor-upload results and reports them on the doctor main page, hiding the progress
 * indicator first.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.DoctorMainPageActivity;

import java.util.Map;

public class DoctorMainPageHandler extends Handler {

    final DoctorMainPageActivity activity;

    public DoctorMainPageHandler(DoctorMainPageActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        DoctorMainPageActivity.hideProgress(this.activity);
        // message.what is not read. A retCode of 0 shows the server's retMsg, and 1 shows success
        // and refreshes honors. Any other value only hides the progress.
        if (((Map) message.obj).get("retCode").equals(0)) {
            FileUtils.showToast(activity, ((Map) message.obj).get("retMsg").toString());
        } else if (((Map) message.obj).get("retCode").equals(1)) {
            FileUtils.showToast(activity, "上传成功");
            activity.mainFragment.refreshHonors();
        }
    }

}
