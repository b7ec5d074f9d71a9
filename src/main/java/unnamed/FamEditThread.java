package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Like FamAddThread, but posts to famEdit and also sends the fragment's cltfamId.
 */
class FamEditThread extends Thread {
    final SetFimSaveClickListener owner;

    FamEditThread(SetFimSaveClickListener pOwner) {
        owner = pOwner;
    }

    @Override
    public void run() {
        Map<String, String> lParams = new HashMap<>();
        lParams.put("resultType", "json");
        lParams.put("token", AppConstants.token);
        // cltfamId picks the record to change; it is the one field FamAddThread does not send.
        lParams.put("cltFamdoc.cltFamID", owner.fragment.cltfamId);
        lParams.put("cltFamdoc.serviceNum", owner.fragment.numEdit.getText().toString());
        lParams.put("cltFamdoc.serviceDuration", owner.fragment.durationEdit.getText().toString());
        lParams.put("cltFamdoc.serviceFee", owner.fragment.feeEdit.getText().toString());
        lParams.put("cltFamdoc.serviceDes", owner.fragment.desEdit.getText().toString());
        Object lResult = NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/consult/famEdit?", lParams, null);
        Map<String, Object> map = JsonUtils.parseJsonObject(lResult.toString());
        Message msg = owner.fragment.handler.obtainMessage();
        // This is the same what code as FamAddThread, so the receiving handler cannot tell the two
        // replies apart.
        msg.what = 2;
        msg.obj = map;
        owner.fragment.handler.sendMessage(msg);
    }
}
