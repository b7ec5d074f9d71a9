/*
 * Creates a new call-fee entry on a background thread. It posts the duration, fee and description
 * from the fee fragment's three inputs. The parsed reply goes to the fragment's handler as message
 * 2, the same code FeeEditThread uses, so both save paths share one result branch.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class FeeAddThread extends Thread {
    final FeeSaveListener owner;

    FeeAddThread(FeeSaveListener feeSaveListener) {
        this.owner = feeSaveListener;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // Values are read from the edit texts when the thread runs. FeeSaveListener has already
        // checked that the duration and fee parse.
        params.put("cltTelPreferences.duration", this.owner.owner.firstEdit.getText().toString());
        params.put("cltTelPreferences.fee", this.owner.owner.secondEdit.getText().toString());
        params.put("cltTelPreferences.consultDes", this.owner.owner.thirdEdit.getText().toString());
        Map<String, Object> retData = JsonUtils.parseJsonObject(NetworkClient.postJson(this.owner.owner.getActivity(), "/api/doctor/consult/callFeeAdd?", params, null).toString());
        Message msg = this.owner.owner.handler.obtainMessage();
        msg.what = 2;
        msg.obj = retData;
        this.owner.owner.handler.sendMessage(msg);
    }
}
