/*
 * Shows the outcome of the forget-pay-password worker threads on the UI thread, chosen by
 * msg.what. The reply map in msg.obj is read for retCode and retMsg: 0 shows the server's own
 * text, 1 shows a fixed success text, and a successful reset also returns to the account password
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.doctor.ui.mine.ForgetPayPasswordActivity;

import java.util.Map;

/**
 * 10000 send-code reply, 10003 (phone) and 10004 (email) reset replies. 10002 (30 s after a send)
 * needs nothing here.
 */
public class ForgetPayPasswordHandler extends Handler {
    final ForgetPayPasswordActivity activity;

    public ForgetPayPasswordHandler(ForgetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // retCode 0 is a refusal, so the server's retMsg is shown; 1 means the code went
                // out. Any other retCode shows nothing.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(this.activity, "获取成功，请稍后");
                }
                break;
            case 10003:
            case 10004:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(this.activity, AppConstants.setOkMsg);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an AccountPasswordActivity already in the
                    // task and closes the screens above it, including this one.
                    this.activity.startActivity(new Intent(this.activity, AccountPasswordActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                break;
            default:
                break;
        }
    }
}
