/*
 * Applies server replies from background loaders to a ConsultServiceTab, on the handler's own
 * thread. Each reply is a map whose retCode decides the branch: 0 shows retMsg as a toast, 1
 * carries a JSON data string, and any other value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class ConsultServiceHandler extends Handler {
    
    final ConsultServiceTab tab;
    
    ConsultServiceHandler(ConsultServiceTab tab) {
        super();
        this.tab = tab;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // equals(0) matches only an Integer zero, so a retCode stored as another numeric
                // type or as a string falls through both branches.
                if (((Map)msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.tab.fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
                }
                else if (((Map)msg.obj).get("retCode").equals(1)) {
                    Map map = JsonUtils.parseJsonObject(((Map)msg.obj).get("data").toString());
                    // Replacing the list works because the adapter reads tab.items on every call;
                    // notifyDataSetChanged then redraws the rows.
                    this.tab.items = JsonUtils.parseJsonObjectList(map.get("list").toString());
                    this.tab.adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (((Map)msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.tab.fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
                }
                else if (((Map)msg.obj).get("retCode").equals(1)) {
                    JsonUtils.parseJsonObject(((Map)msg.obj).get("data").toString());
                }
                break;
            default:
                break;
        }
    }

}
