/*
 * Updates an existing fee entry on a background thread. It posts the same three form values as
 * FeeAddThread, plus the entry's telSEQ taken from feeId, all under cltTelPreferences.-prefixed
 * keys. The parsed reply goes to the fragment's handler as message 2, the save branch that adding
 * also uses.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class FeeEditThread extends Thread {
    final FeeSaveListener owner;

    FeeEditThread(FeeSaveListener feeSaveListener) {
        this.owner = feeSaveListener;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // FeeSaveListener starts this thread only when feeId is non-null, so the id names the
        // entry being changed.
        params.put("cltTelPreferences.telSEQ", this.owner.owner.feeId);
        params.put("cltTelPreferences.duration", this.owner.owner.firstEdit.getText().toString());
        params.put("cltTelPreferences.fee", this.owner.owner.secondEdit.getText().toString());
        params.put("cltTelPreferences.consultDes", this.owner.owner.thirdEdit.getText().toString());
        Map<String, Object> retData = JsonUtils.parseJsonObject(NetworkClient.postJson(this.owner.owner.getActivity(), "/api/doctor/consult/callFeeEdit?", params, null).toString());
        Message msg = this.owner.owner.handler.obtainMessage();
        msg.what = 2;
        msg.obj = retData;
        this.owner.owner.handler.sendMessage(msg);
    }
}
