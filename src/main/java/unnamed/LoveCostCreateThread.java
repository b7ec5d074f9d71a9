/*
 * Creates a new love-cost entry on a background thread from the owning listener's fragment: both
 * date views, the price and the remark. It posts the parsed reply to the fragment's handler as
 * message 2.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class LoveCostCreateThread extends Thread {
    
    final LoveCostSaveListener owner;
    
    LoveCostCreateThread(LoveCostSaveListener owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<>();
        data.put("resultType", "json");
        data.put("token", AppConstants.token);
        // The dates go under bare keys while fee and notes take the plusLoveCost prefix; the
        // update thread uses the same key names.
        data.put("loveDayStart", this.owner.fragment.startDateView.getText().toString());
        data.put("loveDayEnd", this.owner.fragment.endDateView.getText().toString());
        data.put("plusLoveCost.fee", this.owner.fragment.priceInput.getText().toString());
        data.put("plusLoveCost.notes", this.owner.fragment.remarkInput.getText().toString());
        Map<String, Object> map = JsonUtils.parseJsonObject(
                NetworkClient.postJson(this.owner.fragment.getActivity(), "/api/doctor/plusSet/savePlusLoveCost?", data, null).toString());
        Message msg = this.owner.fragment.handler.obtainMessage();
        msg.what = 2;
        msg.obj = map;
        this.owner.fragment.handler.sendMessage(msg);
    }
    
}
