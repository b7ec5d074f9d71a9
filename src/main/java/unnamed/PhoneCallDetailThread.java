/*
 * When started as a thread, run() posts a copy of the params, plus a JSON result type and the app
 * token, to the detail endpoint. It sends the parsed reply to the phone-call fragment's handler as
 * message 10.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.PhoneCallFragment;

import java.util.HashMap;
import java.util.Map;

public class PhoneCallDetailThread extends Thread {

    final PhoneCallFragment fragment;
    final HashMap params;

    public PhoneCallDetailThread(PhoneCallFragment phonecall, HashMap params) {
        this.fragment = phonecall;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap map = new HashMap();
        map.putAll(params);
        map.put("resultType", "json");
        map.put("token", AppConstants.token);
        Map<String, Object> orderDetail = JsonUtils.parseJsonObject(
                NetworkClient.postJson(fragment.getActivity(), "/api/doctor/work/detail?", map, null)
                        .toString());

        Message m = PhoneCallFragment.getHandler(fragment).obtainMessage();
        // Code 10 makes PhoneCallHandler store the details and build the day lists that the
        // pickers use.
        m.what = 10;
        m.obj = orderDetail;
        PhoneCallFragment.getHandler(fragment).sendMessage(m);
    }
}
