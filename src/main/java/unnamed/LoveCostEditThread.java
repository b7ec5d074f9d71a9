/*
 * Loads the stored love-cost entry for the fragment's costId on a background thread. It posts the
 * reply as message 1, which LoveCostHandler uses to fill both dates, the price and the remark.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.PlusLoveCostFragment;

import java.util.HashMap;
import java.util.Map;

public class LoveCostEditThread extends Thread {
    
    final PlusLoveCostFragment fragment;
    
    public LoveCostEditThread(PlusLoveCostFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<>();
        data.put("resultType", "json");
        data.put("token", AppConstants.token);
        // costId travels under the key feeID; besides the result type and token, this id is the
        // only data sent.
        data.put("feeID", this.fragment.costId);
        Map<String, Object> map = JsonUtils.parseJsonObject(
                NetworkClient.postJson(this.fragment.getActivity(), "/api/doctor/plusSet/editPlusLoveCost?", data, null).toString());
        Message msg = this.fragment.handler.obtainMessage();
        msg.what = 1;
        msg.obj = map;
        this.fragment.handler.sendMessage(msg);
    }

}
