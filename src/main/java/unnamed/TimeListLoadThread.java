/*
 * Fetches the doctor's call-time list on a background thread, sending only the token. The parsed
 * reply goes to the owner's dataHandler.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class TimeListLoadThread extends Thread {
    final ServerSettingTabFactory owner;

    TimeListLoadThread(ServerSettingTabFactory telSetListFragment) {
        this.owner = telSetListFragment;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        Map<String, Object> retData = JsonUtils.parseJsonObject(NetworkClient.postJson(this.owner.fragment.getActivity(), "/api/doctor/consult/callTimeList?", params, null).toString());
        Message msg = this.owner.dataHandler.obtainMessage();
        // Code 2 separates this reply from the fee list, which FeeListLoadThread sends to the same
        // handler as code 1.
        msg.what = 2;
        msg.obj = retData;
        this.owner.dataHandler.sendMessage(msg);
    }
}
