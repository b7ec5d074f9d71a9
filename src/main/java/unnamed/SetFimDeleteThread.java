/*
 * Deletes the consultation entry off the main thread. It posts the fragment's cltfamId as famID to
 * the delete endpoint, parses the reply and sends it to the fragment's handler as message 3.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SetFimDeleteThread extends Thread {

    final SetFimDeleteClickListener listener;

    SetFimDeleteThread(SetFimDeleteClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        HashMap<String, String> params=new HashMap<>();
        params.put("resultType","json");
        params.put("token", AppConstants.token);
        params.put("famID",listener.fragment.cltfamId);
        JSONObject responseJsonData = NetworkClient.postJson(listener.fragment.getActivity(), "/api/doctor/consult/famDelete?", params, null);
        Map<String, Object>  json_result= JsonUtils.parseJsonObject(responseJsonData.toString());
        Message msg= listener.fragment.handler.obtainMessage();
        // Message 3 is the code SetFimConsultationHandler treats as a delete result.
        msg.what = 3;
        msg.obj = json_result;
        listener.fragment.handler.sendMessage(msg);
    }
}
