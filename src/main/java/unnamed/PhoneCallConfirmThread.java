/*
 * When started as a thread, run() posts a copy of the params, plus a JSON result type and the app
 * token, to the confirm endpoint. It queues the parsed reply to the phone-call fragment's handler
 * as message 12.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.PhoneCallFragment;

import java.util.HashMap;
import java.util.Map;

public class PhoneCallConfirmThread extends Thread {

    final PhoneCallFragment fragment;
    final HashMap params;

    public PhoneCallConfirmThread(PhoneCallFragment phonecall, HashMap params) {
        this.fragment = phonecall;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap map = new HashMap();
        map.putAll(params);
        map.put("resultType", "json");
        map.put("token", AppConstants.token);
        Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/work/confirm?", map, null).toString());

        Message m = PhoneCallFragment.getHandler(fragment).obtainMessage();
        // In PhoneCallHandler, code 12 shows a dialog on retCode 0 instead of a toast.
        m.what = 12;
        m.obj = result;
        PhoneCallFragment.getHandler(fragment).sendMessage(m);
    }
}
