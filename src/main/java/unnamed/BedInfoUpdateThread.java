/*
 * Sends the bed counts edited in RoughManagementFragment to the server in one request and posts
 * the parsed result to the fragment's handler as message 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoughManagementFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class BedInfoUpdateThread extends Thread {
    final RoughSaveClickListener owner;

    BedInfoUpdateThread(RoughSaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HashMap params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // Each entry of stringParams maps a bed id to a count and becomes an indexed pair; for two
        // entries the keys are bedInfoRudes[0].rudeBedID, bedInfoRudes[0].canOrderNum,
        // bedInfoRudes[1].rudeBedID and bedInfoRudes[1].canOrderNum.
        Iterator iterator = this.owner.fragment.stringParams.entrySet().iterator();
        // i numbers the pairs from 0 in iteration order; an empty map sends only resultType and
        // token.
        int i = 0;

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            System.out.println((String) entry.getKey() + "--->" + (String) entry.getValue());
            params.put("bedInfoRudes[" + i + "].rudeBedID", entry.getKey());
            params.put("bedInfoRudes[" + i + "].canOrderNum", entry.getValue());
            i++;
        }

        String response = NetworkClient.postJson(this.owner.fragment.getActivity(), "/api/doctor/orderBedManage/bedInfoRudeUpdate?", params, null).toString();
        Map result = JsonUtils.parseJsonObject(response);
        Message message = RoughManagementFragment.getHandler(this.owner.fragment).obtainMessage();
        message.what = 1;
        message.obj = result;
        RoughManagementFragment.getHandler(this.owner.fragment).sendMessage(message);
    }
}
