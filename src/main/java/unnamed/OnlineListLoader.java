/*
 * Requests the onlineList endpoint for the current token on a background thread. It posts the
 * parsed reply as message 1 to the tab's handler, where ConsultServiceHandler replaces the tab's
 * items and refreshes the list.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class OnlineListLoader extends Thread {
    
    final ConsultServiceTab tab;
    
    OnlineListLoader(ConsultServiceTab tab) {
        super();
        this.tab = tab;
    }
    
    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<>();
        data.put("resultType", "json");
        data.put("token", AppConstants.token);
        Map<String, Object> list = JsonUtils.parseJsonObject(
                NetworkClient.postJson(tab.fragment.getActivity(), "/api/doctor/consult/onlineList?", data, null).toString());
        Message msg = tab.handler.obtainMessage();
        msg.what = 1;
        msg.obj = list;
        tab.handler.sendMessage(msg);
    }

}
