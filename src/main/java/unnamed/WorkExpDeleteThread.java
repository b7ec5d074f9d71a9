/*
 * Deletes the work-experience record named by the fragment's recordId. It posts the parsed reply
 * with what 10002; WorkExpHandler answers with a toast and, on success, leaves the form and
 * refreshes the list.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class WorkExpDeleteThread extends Thread {

    final WorkExpDeleteListener listener;

    WorkExpDeleteThread(WorkExpDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // recordId is the only identifier sent, under the key expID.
        params.put("expID", this.listener.fragment.recordId);
        String s = NetworkClient.postJson(this.listener.fragment.getActivity(),
                "/api/doctor/my/docIntro/workDelete?", params, null).toString();
        Map<String, Object> map = JsonUtils.parseJsonObject(s);
        Message message = this.listener.fragment.handler.obtainMessage();
        message.what = 10002;
        message.obj = map;
        this.listener.fragment.handler.sendMessage(message);
    }
}
