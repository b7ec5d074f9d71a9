/*
 * Sends the edited love-cost entry, named by the fragment's costId, with both dates, the price and
 * the remark on a background thread. It posts the reply as message 2, the same success path a
 * create takes.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class LoveCostUpdateThread extends Thread {
    
    final LoveCostSaveListener owner;
    
    LoveCostUpdateThread(LoveCostSaveListener owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<>();
        data.put("resultType", "json");
        data.put("token", AppConstants.token);
        // Only the update sends the id under plusLoveCost.feeID; delete and edit send costId under
        // a bare feeID.
        data.put("plusLoveCost.feeID", owner.fragment.costId);
        data.put("loveDayStart", owner.fragment.startDateView.getText().toString());
        data.put("loveDayEnd", owner.fragment.endDateView.getText().toString());
        data.put("plusLoveCost.fee", owner.fragment.priceInput.getText().toString());
        data.put("plusLoveCost.notes", owner.fragment.remarkInput.getText().toString());
        Map<String, Object> map = JsonUtils.parseJsonObject(
                NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/plusSet/updatePlusLoveCost?", data, null).toString());
        Message msg = owner.fragment.handler.obtainMessage();
        msg.what = 2;
        msg.obj = map;
        owner.fragment.handler.sendMessage(msg);
    }
    
}
