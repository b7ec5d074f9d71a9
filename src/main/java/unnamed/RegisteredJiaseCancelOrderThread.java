/*
 * When started as a thread, run() posts a copy of the params, plus a JSON result type and the app
 * token, to the cancel-order endpoint. It queues the parsed reply to this fragment's handler as
 * message 11.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.RegisteredJiaseFragment;

import java.util.HashMap;
import java.util.Map;

public class RegisteredJiaseCancelOrderThread extends Thread {

    final RegisteredJiaseFragment fragment;
    final HashMap params;

    public RegisteredJiaseCancelOrderThread(RegisteredJiaseFragment registeredjiase, HashMap params) {
        this.fragment = registeredjiase;
        this.params = params;
    }

    @Override
    public void run() {
        // A new map is filled so that the caller's params map is not changed by the keys added
        // below.
        HashMap map = new HashMap();
        map.putAll(params);
        map.put("resultType", "json");
        map.put("token", AppConstants.token);
        
        Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/member/order/cancelOrder?", map, null).toString());

        Message m = RegisteredJiaseFragment.getHandler(fragment).obtainMessage();
        // In RegisteredJiaseHandler, code 11 toasts success and finishes the activity on retCode
        // 1.
        m.what = 11;
        m.obj = result;
        RegisteredJiaseFragment.getHandler(fragment).sendMessage(m);
    }
}
