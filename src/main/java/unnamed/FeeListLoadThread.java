/*
 * Fetches the doctor's call-fee list on a background thread, sending only the token. The parsed
 * reply goes to the owner's dataHandler as message 1.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class FeeListLoadThread extends Thread {
    final ServerSettingTabFactory owner;

    FeeListLoadThread(ServerSettingTabFactory telSetListFragment) {
        this.owner = telSetListFragment;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        Map<String, Object> retData = JsonUtils.parseJsonObject(NetworkClient.postJson(this.owner.fragment.getActivity(), "/api/doctor/consult/callFeeList?", params, null).toString());
        Message msg = this.owner.dataHandler.obtainMessage();
        // Code 1 marks the fee list. TimeListLoadThread sends code 2 to the same dataHandler, so
        // the codes keep the two replies apart.
        msg.what = 1;
        msg.obj = retData;
        this.owner.dataHandler.sendMessage(msg);
    }
}
