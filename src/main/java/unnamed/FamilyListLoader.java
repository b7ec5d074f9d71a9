/*
 * Requests the famList endpoint on a background thread, sending only the result type and token. It
 * posts the parsed reply as message 1 to the owning FimConsultationCallback's handler.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class FamilyListLoader extends Thread {
    
    final FimConsultationCallback owner;
    
    FamilyListLoader(FimConsultationCallback owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<>();
        data.put("resultType", "json");
        data.put("token", AppConstants.token);
        Map<String, Object> list = JsonUtils.parseJsonObject(
                NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/consult/famList?", data, null).toString());
        Message msg = owner.handler.obtainMessage();
        msg.what = 1;
        msg.obj = list;
        owner.handler.sendMessage(msg);
    }

}
