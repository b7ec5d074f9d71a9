/*
 * Deletes the fee named by the fragment's feeId on a background thread. It posts the parsed reply
 * to the fragment's handler as message 3, and ExpeditedFeeHandler answers success by going back
 * and reloading.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class ExpeditedFeeDeleteThread extends Thread {
    
    final ExpeditedFeeDeleteListener owner;
    
    ExpeditedFeeDeleteThread(ExpeditedFeeDeleteListener owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<>();
        data.put("resultType", "json");
        data.put("token", AppConstants.token);
        // The key here is a bare feeID, unlike the prefixed plusExpeditedFee.feeID that the update
        // sends.
        data.put("feeID", owner.fragment.feeId);
        Map<String, Object> map = JsonUtils.parseJsonObject(
                NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/plusSet/deletePlusExpeditedFee?", data, null).toString());
        Message msg = owner.fragment.handler.obtainMessage();
        msg.what = 3;
        msg.obj = map;
        owner.fragment.handler.sendMessage(msg);
    }
    
}
