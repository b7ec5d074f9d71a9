/*
 * Asks the server for the current client version off the UI thread with the session token. It
 * posts the parsed reply to the fragment's handler as what 10006, the code SettingHandler compares
 * against the installed version name.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.SettingFragment;

import java.util.HashMap;
import java.util.Map;

public class VersionCheckThread extends Thread {
    final SettingFragment fragment;

    public VersionCheckThread(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // getActivity is read on this worker thread, so the fragment has to be attached while the
        // request is sent.
        Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(this.fragment.getActivity(), "/api/common/checkVersion?", params, null).toString());
        Message msg = SettingFragment.getHandler(this.fragment).obtainMessage();
        msg.what = 10006;
        msg.obj = result;
        SettingFragment.getHandler(this.fragment).sendMessage(msg);
    }
}
