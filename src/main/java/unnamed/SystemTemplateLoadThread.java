/*
 * Background thread that asks for the system template matching one code. It parses the reply into
 * a map and sends it to the fragment's handler as message 10001.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AddSMSTemplateFragment;

import java.util.HashMap;
import java.util.Map;

public class SystemTemplateLoadThread extends Thread {
    final AddSMSTemplateFragment fragment;
    final String templateCode;

    public SystemTemplateLoadThread(AddSMSTemplateFragment fragment, String templateCode) {
        this.fragment = fragment;
        this.templateCode = templateCode;
    }

    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // The code is fixed when the thread is built and is sent under the objCode key.
        params.put("objCode", templateCode);

        Object result = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/orderBedManage/getSystemTemplate?", params, null);
        Map<String, Object> map = (Map<String, Object>) JsonUtils.parseJsonObject(result.toString());

        Message msg = AddSMSTemplateFragment.getHandler(fragment).obtainMessage();
        msg.what = 10001;
        msg.obj = map;
        AddSMSTemplateFragment.getHandler(fragment).sendMessage(msg);
    }
}
