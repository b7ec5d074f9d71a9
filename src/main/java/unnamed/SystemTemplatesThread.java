/*
 * Requests the full list of system templates from a background thread and posts the parsed reply
 * to the fragment's handler as message 10000. That code is kept apart from 10001, which
 * SystemTemplateThread uses for a single template.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.ReWriteSMSFragment;

import java.util.HashMap;
import java.util.Map;

public class SystemTemplatesThread extends Thread {

    final ReWriteSMSFragment fragment;

    public SystemTemplatesThread(ReWriteSMSFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {

        // Only the result type and token are sent; unlike SystemTemplateThread, no objCode narrows
        // the request.
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(),
                "/api/doctor/orderBedManage/getSystemTemplates?", params, null).toString());

        Message msg = ReWriteSMSFragment.getHandler(fragment).obtainMessage();
        msg.what = 10000;
        msg.obj = map;
        ReWriteSMSFragment.getHandler(fragment).sendMessage(msg);
    }
}
