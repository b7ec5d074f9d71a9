/*
 * Runs one blocking request for the password state on a worker thread, so the UI thread does not
 * wait, and hands the parsed reply to the activity's handler, which reads it on its own thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.AccountPasswordActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the account info (hasPayPassword tells whether a security password is set) and posts it
 * to the activity's handler as 10001.
 */
public class LoadAccountInfoThread extends Thread {
    final AccountPasswordActivity activity;

    public LoadAccountInfoThread(AccountPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        String url = "/api/common/userSet/payPasswordState?";
        // The whole reply object is turned to text and parsed into a map, which becomes the
        // message payload.
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.activity, url, params, null).toString());
        // obtainMessage and sendMessage use the same handler, so the map is read on that handler's
        // thread.
        Message msg = AccountPasswordActivity.getHandler(this.activity).obtainMessage();
        msg.obj = map;
        msg.what = 10001;
        AccountPasswordActivity.getHandler(this.activity).sendMessage(msg);
    }
}
