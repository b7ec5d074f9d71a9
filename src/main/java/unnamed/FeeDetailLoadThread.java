/*
 * Loads the details of one fee entry by its feeId on a background thread. The parsed reply goes to
 * the fee fragment's handler as message 1, which fills the duration, fee and description inputs.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.TelSetFeeFragment;

import java.util.HashMap;
import java.util.Map;

public class FeeDetailLoadThread extends Thread {
    final TelSetFeeFragment owner;

    public FeeDetailLoadThread(TelSetFeeFragment telSetFeeFragment) {
        this.owner = telSetFeeFragment;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("telSEQ", this.owner.feeId);
        Map<String, Object> retData = JsonUtils.parseJsonObject(NetworkClient.postJson(this.owner.getActivity(), "/api/doctor/consult/callFeeDetail?", params, null).toString());
        Message msg = this.owner.handler.obtainMessage();
        // Code 1 selects the branch that parses the nested data field and fills the form.
        msg.what = 1;
        msg.obj = retData;
        this.owner.handler.sendMessage(msg);
    }
}
