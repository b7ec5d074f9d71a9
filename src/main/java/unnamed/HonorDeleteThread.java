/*
 * Background thread that sends the honorID at the listener's position to the honor delete
 * endpoint, parses the reply, and posts it to the honor fragment's handler as message 10002, whose
 * success branch reloads the lists.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class HonorDeleteThread extends Thread {
    final HonorDeleteConfirmListener listener;

    HonorDeleteThread(HonorDeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // The ID is read when the thread runs, so honors must still be in the order it had when
        // the row was long-pressed.
        params.put("honorID", listener.owner.fragment.honors.get(listener.position).get("honorID").toString());
        Map<String, Object> essence = JsonUtils.parseJsonObject(
                NetworkClient.postJson(listener.owner.fragment.getActivity(), "/api/doctor/my/docIntro/honorDelete?",
                        params, null).toString());
        final Message message = listener.owner.fragment.handler.obtainMessage();
        message.what = 10002;
        message.obj = essence;
        listener.owner.fragment.handler.sendMessage(message);
    }
}
