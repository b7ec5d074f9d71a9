/*
 * Deletes the entry named by the fragment's costId on a background thread. It posts the reply as
 * message 3, which LoveCostHandler treats as a delete result.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class LoveCostDeleteThread extends Thread {
    
    final LoveCostDeleteListener owner;
    
    LoveCostDeleteThread(LoveCostDeleteListener owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<>();
        data.put("resultType", "json");
        data.put("token", AppConstants.token);
        // costId is sent under the key feeID, the same name the edit thread uses.
        data.put("feeID", owner.fragment.costId);
        Map<String, Object> map = JsonUtils.parseJsonObject(
                NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/plusSet/deletePlusLoveCost?", data, null).toString());
        Message msg = owner.fragment.handler.obtainMessage();
        msg.what = 3;
        msg.obj = map;
        owner.fragment.handler.sendMessage(msg);
    }
    
}
