/*
 * Background thread that requests the list of system templates with only the json result type and
 * the shared token. It sends the parsed reply to the fragment's handler as message 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AddSMSTemplateFragment;

import java.util.HashMap;
import java.util.Map;

public class SystemTemplatesLoadThread extends Thread {
    final AddSMSTemplateFragment fragment;

    public SystemTemplatesLoadThread(AddSMSTemplateFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);

        Object result = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/orderBedManage/getSystemTemplates?", params, null);
        Map<String, Object> map = (Map<String, Object>) JsonUtils.parseJsonObject(result.toString());

        Message msg = AddSMSTemplateFragment.getHandler(fragment).obtainMessage();
        msg.what = 10000;
        msg.obj = map;
        AddSMSTemplateFragment.getHandler(fragment).sendMessage(msg);
    }
}
