/*
 * Sends a new expedited fee to the server off the UI thread, using the three inputs of the owning
 * listener's fragment. It posts the parsed reply to the fragment's handler as message 2. The
 * update thread uses the same code, so both share one save-result branch.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class ExpeditedFeeCreateThread extends Thread {
    
    final ExpeditedFeeSaveListener owner;
    
    ExpeditedFeeCreateThread(ExpeditedFeeSaveListener owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<>();
        data.put("resultType", "json");
        data.put("token", AppConstants.token);
        // The field pairing matches the handler: durationInput is sent as withinTime, priceInput
        // as fee. notes may be empty.
        data.put("plusExpeditedFee.withinTime", owner.fragment.durationInput.getText().toString());
        data.put("plusExpeditedFee.fee", owner.fragment.priceInput.getText().toString());
        data.put("plusExpeditedFee.notes", owner.fragment.remarkInput.getText().toString());
        // The value postJson returns is the reply itself. It is turned into a string and parsed
        // into a map before posting, so this thread waits for the server.
        Map<String, Object> map = JsonUtils.parseJsonObject(
                NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/plusSet/savePlusExpeditedFee?", data, null).toString());
        Message msg = owner.fragment.handler.obtainMessage();
        msg.what = 2;
        msg.obj = map;
        owner.fragment.handler.sendMessage(msg);
    }
    
}
