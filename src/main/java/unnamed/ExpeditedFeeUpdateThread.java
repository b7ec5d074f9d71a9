/*
 * Sends the edited expedited fee, named by the fragment's feeId, with the current form values on a
 * background thread. It posts the parsed reply as message 2, which takes the same success path as
 * a create.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class ExpeditedFeeUpdateThread extends Thread {
    
    final ExpeditedFeeSaveListener owner;
    
    ExpeditedFeeUpdateThread(ExpeditedFeeSaveListener owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<>();
        data.put("resultType", "json");
        data.put("token", AppConstants.token);
        // Only this request carries the id. The create thread sends the same three fields without
        // one, and that is how the server can tell them apart.
        data.put("plusExpeditedFee.feeID", owner.fragment.feeId);
        data.put("plusExpeditedFee.withinTime", owner.fragment.durationInput.getText().toString());
        data.put("plusExpeditedFee.fee", owner.fragment.priceInput.getText().toString());
        data.put("plusExpeditedFee.notes", owner.fragment.remarkInput.getText().toString());
        Map<String, Object> map = JsonUtils.parseJsonObject(
                NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/plusSet/updatePlusExpeditedFee?", data, null).toString());
        Message msg = owner.fragment.handler.obtainMessage();
        msg.what = 2;
        msg.obj = map;
        owner.fragment.handler.sendMessage(msg);
    }
    
}
