/*
 * Requests the system template for one objCode from a background thread and posts the parsed reply
 * to the fragment's handler as message 10001.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.ReWriteSMSFragment;

import java.util.HashMap;
import java.util.Map;

public class SystemTemplateThread extends Thread {

    final ReWriteSMSFragment fragment;
    final String objCode;

    public SystemTemplateThread(ReWriteSMSFragment fragment, String objCode) {

        this.fragment = fragment;
        this.objCode = objCode;
    }

    @Override
    public void run() {

        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // objCode is fixed at construction, so each code needs its own thread instance.
        params.put("objCode", objCode);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(),
                "/api/doctor/orderBedManage/getSystemTemplate?", params, null).toString());

        // The handler is looked up twice through getHandler, once to obtain the message and once
        // to send it.
        Message msg = ReWriteSMSFragment.getHandler(fragment).obtainMessage();
        msg.what = 10001;
        msg.obj = map;
        ReWriteSMSFragment.getHandler(fragment).sendMessage(msg);
    }
}
