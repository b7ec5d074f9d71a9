/*
 * Submits the fragment's serviceNum, serviceDuration, serviceFee and serviceDes fields with the
 * session token as a new record to the famAdd endpoint on a background thread, then hands the
 * parsed JSON reply to the fragment's handler as message code 2.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class FamAddThread extends Thread {
    final SetFimSaveClickListener owner;

    FamAddThread(SetFimSaveClickListener pOwner1) {
        owner = pOwner1;
    }

    @Override
    public void run() {
        Map<String, String> lParams = new HashMap<>();
        lParams.put("resultType", "json");
        lParams.put("token", AppConstants.token);
        lParams.put("cltFamdoc.serviceNum", owner.fragment.numEdit.getText().toString());
        lParams.put("cltFamdoc.serviceDuration", owner.fragment.durationEdit.getText().toString());
        lParams.put("cltFamdoc.serviceFee", owner.fragment.feeEdit.getText().toString());
        lParams.put("cltFamdoc.serviceDes", owner.fragment.desEdit.getText().toString());
        // postJson runs on this worker thread, which keeps the network call off the UI thread;
        // only the message goes back through the handler.
        Object lResult = NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/consult/famAdd?", lParams, null);
        Map<String, Object> map = JsonUtils.parseJsonObject(lResult.toString());
        Message msg = owner.fragment.handler.obtainMessage();
        msg.what = 2;
        msg.obj = map;
        owner.fragment.handler.sendMessage(msg);
    }
}
