/*
 * When started as a thread, run() posts a copy of the params, plus a JSON result type and the app
 * token, to the confirm endpoint. It queues the parsed reply to this fragment's handler as message
 * 12.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.RegisteredJiaseFragment;

import java.util.HashMap;
import java.util.Map;

public class RegisteredJiaseConfirmThread extends Thread {

    final RegisteredJiaseFragment fragment;
    final HashMap params;

    public RegisteredJiaseConfirmThread(RegisteredJiaseFragment registeredjiase, HashMap params) {
        this.fragment = registeredjiase;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap map = new HashMap();
        map.putAll(params);
        map.put("resultType", "json");
        map.put("token", AppConstants.token);
        Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/work/confirm?", map, null).toString());

        Message m = RegisteredJiaseFragment.getHandler(fragment).obtainMessage();
        // In RegisteredJiaseHandler, code 12 toasts the server's retMsg on retCode 0, or toasts
        // success and finishes the activity on retCode 1.
        m.what = 12;
        m.obj = result;
        RegisteredJiaseFragment.getHandler(fragment).sendMessage(m);
    }
}
