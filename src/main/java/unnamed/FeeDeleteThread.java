/*
 * Deletes the fee entry whose id the fee fragment holds, on a background thread. The parsed reply
 * goes to the fragment's handler as message 3, the delete branch.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class FeeDeleteThread extends Thread {
    final TelSetFeeDeleteListener owner;

    FeeDeleteThread(TelSetFeeDeleteListener telSetFeeDeleteListener) {
        this.owner = telSetFeeDeleteListener;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // telSEQ carries the fragment's feeId, the same key and value that FeeDetailLoadThread
        // sends.
        params.put("telSEQ", this.owner.owner.feeId);
        Map<String, Object> retData = JsonUtils.parseJsonObject(NetworkClient.postJson(this.owner.owner.getActivity(), "/api/doctor/consult/callFeeDelete?", params, null).toString());
        Message msg = this.owner.owner.handler.obtainMessage();
        msg.what = 3;
        msg.obj = retData;
        this.owner.owner.handler.sendMessage(msg);
    }
}
