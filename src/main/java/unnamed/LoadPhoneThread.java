/*
 * Fetches phone data from showPhone on a background thread, sending only the token and result
 * type, and posts the parsed reply to SetTelFragment's handler as code 10000, which TelHandler
 * turns into the three phone labels.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

import java.util.HashMap;
import java.util.Map;

public class LoadPhoneThread extends Thread {
    final SetTelFragment fragment;

    public LoadPhoneThread(SetTelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Map<String, String> lParams = new HashMap<>();
        lParams.put("resultType", "json");
        lParams.put("token", AppConstants.token);
        Object lResult = NetworkClient.postJson(fragment.getActivity(),
                "/api/doctor/consult/showPhone?", lParams, null);
        Map<String, Object> map = JsonUtils.parseJsonObject(lResult.toString());
        Message msg = SetTelFragment.getHandler(fragment).obtainMessage();
        msg.obj = map;
        // 10000 is the lookup case in TelHandler.
        msg.what = 10000;
        SetTelFragment.getHandler(fragment).sendMessage(msg);
    }
}
