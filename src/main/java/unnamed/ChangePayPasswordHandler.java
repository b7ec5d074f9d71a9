/*
 * Applies pay-password results to the activity on the handler's thread. A what 0 message clears
 * the password entry view. A what 1 message carries the server's reply map, and its retCode
 * chooses between restarting entry and closing the activity. Other what values and other retCodes
 * do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.ChangePayPasswordActivity;

import java.util.Map;

public class ChangePayPasswordHandler extends Handler {
    final ChangePayPasswordActivity activity;

    public ChangePayPasswordHandler(ChangePayPasswordActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.passwordView.clear();
                break;
            case 1:
                // retCode 0 means the change was refused. All three stored entries are reset, so
                // the input callback starts again from the old password. The view is cleared by
                // sending a what 0 message to the activity's handler. The reply map must hold
                // retCode, because a missing key throws NullPointerException at equals.
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    this.activity.password = null;
                    this.activity.confirmPassword = null;
                    this.activity.inputPassword = null;
                    ChangePayPasswordActivity.getHandler(this.activity).sendEmptyMessage(0);
                    this.activity.titleText.setText("请输入旧密码");
                    FileUtils.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    FileUtils.showToast(this.activity, "修改成功");
                    this.activity.finish();
                    return;
                } else {
                    return;
                }
        }
    }
}
