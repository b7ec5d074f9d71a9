/*
 * Fetches the user's account information off the UI thread with the session token. It posts the
 * parsed reply to the fragment's handler as what 10001, the code SettingHandler uses to open the
 * security settings screen on success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.SettingFragment;

import java.util.HashMap;
import java.util.Map;

public class UserInfoThread extends Thread {
    final SettingFragment fragment;

    public UserInfoThread(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // getActivity is called on this worker thread, so the fragment must still be attached when
        // the request is built.
        Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(this.fragment.getActivity(), "/api/common/userSet/userInfo", params, null).toString());
        Message msg = SettingFragment.getHandler(this.fragment).obtainMessage();
        msg.what = 10001;
        msg.obj = result;
        SettingFragment.getHandler(this.fragment).sendMessage(msg);
    }
}
