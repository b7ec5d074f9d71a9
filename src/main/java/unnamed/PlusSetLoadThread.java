/*
 * Loads the plus-setting data off the main thread. It posts the token to the index endpoint,
 * parses the JSON reply into a map and passes it to the fragment's handler as message 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlusSetLoadThread extends Thread {

    final PlusSetFragment fragment;

    public PlusSetLoadThread(PlusSetFragment fragment){
        this.fragment=fragment;
    }

    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);

        JSONObject responseJsonData = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/plusSet/index?", params, null);
        Map<String, Object> json_result = JsonUtils.parseJsonObject(responseJsonData.toString());
        // obtainMessage takes a Message bound to that handler, so sendMessage makes handleMessage
        // run on the handler's Looper thread rather than this one.
        Message msg = fragment.handler.obtainMessage();
        msg.what = 1;
        msg.obj = json_result;
        fragment.handler.sendMessage(msg);
    }
}
