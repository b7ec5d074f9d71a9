/*
 * Deletes the time slot named by the form's timeId on a background thread. The parsed reply goes
 * to the form's handler as message 3, the delete branch.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class TimeDeleteThread extends Thread {
    final TimeDeleteListener owner;

    TimeDeleteThread(TimeDeleteListener timeDeleteListener) {
        this.owner = timeDeleteListener;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // calltimeID carries the form's timeId, the same id the edit request sends under its
        // prefixed key.
        params.put("calltimeID", this.owner.owner.timeId);
        Map<String, Object> retData = JsonUtils.parseJsonObject(NetworkClient.postJson(this.owner.owner.getActivity(), "/api/doctor/consult/callTimeDelete?", params, null).toString());
        Message msg = this.owner.owner.handler.obtainMessage();
        msg.what = 3;
        msg.obj = retData;
        this.owner.owner.handler.sendMessage(msg);
    }
}
