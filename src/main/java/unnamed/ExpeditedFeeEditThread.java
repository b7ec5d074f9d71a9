/*
 * Fetches the stored expedited fee for the fragment's feeId on a background thread. It posts the
 * reply as message 1, which ExpeditedFeeHandler uses to fill the duration, price and remark
 * inputs.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.PlusExpeditedFeeFragment;

import java.util.HashMap;
import java.util.Map;

public class ExpeditedFeeEditThread extends Thread {
    
    final PlusExpeditedFeeFragment fragment;
    
    public ExpeditedFeeEditThread(PlusExpeditedFeeFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<>();
        data.put("resultType", "json");
        data.put("token", AppConstants.token);
        data.put("feeID", this.fragment.feeId);
        Map<String, Object> map = JsonUtils.parseJsonObject(
                NetworkClient.postJson(this.fragment.getActivity(), "/api/doctor/plusSet/editPlusExpeditedFee?", data, null).toString());
        Message msg = this.fragment.handler.obtainMessage();
        // Code 1 means load into the form; codes 2 and 3 are the save and delete results.
        msg.what = 1;
        msg.obj = map;
        this.fragment.handler.sendMessage(msg);
    }

}
