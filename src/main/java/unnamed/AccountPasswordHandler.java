package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.AccountPasswordActivity;

import java.util.Map;

/**
 * Reply of LoadAccountInfoThread (10001, the activity's requestCode): retCode 0 shows retMsg and
 * closes the screen; retCode 1 keeps the account info and shows authentication when a security
 * password is set, else the set-password step.
 */
public class AccountPasswordHandler extends Handler {

    final AccountPasswordActivity activity;

    public AccountPasswordHandler(AccountPasswordActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
                    this.activity.finish();
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    Map<String, Object> data = JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
                    AccountPasswordActivity.setParams(this.activity, data);
                    this.activity.switchFragment(Boolean.parseBoolean(String.valueOf(data.get("hasPayPassword"))));
                }
                break;
            default:
                break;
        }
    }
}
