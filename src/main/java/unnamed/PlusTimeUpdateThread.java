/*
 * Does one blocking save or delete request for a slot on a worker thread and posts the parsed
 * reply, with the slot view added, to the fragment's handler, which can then update that view.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.ChoicePlusTimeFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens (what 1) or closes (what 2) one face-consult slot, named by its tag, and posts the reply
 * with the slot view to the slot screen's handler.
 */
class PlusTimeUpdateThread extends Thread {
    final ChoicePlusTimeFragment fragment;
    final View slot;
    final boolean open;

    PlusTimeUpdateThread(ChoicePlusTimeFragment fragment, View slot, boolean open) {
        this.fragment = fragment;
        this.slot = slot;
        this.open = open;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // The slot's tag must hold the time id as a String, otherwise the cast fails.
        params.put("timeID", (String) slot.getTag());
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(),
                open ? "/api/doctor/plusSet/savePlusTime?" : "/api/doctor/plusSet/deletePlusTime?", params, null).toString());
        // The slot view is put into the reply map under "slot" so the handler knows which view the
        // reply belongs to.
        map.put("slot", slot);
        Message msg = ChoicePlusTimeFragment.getHandler(fragment).obtainMessage();
        msg.what = open ? 1 : 2;
        msg.obj = map;
        ChoicePlusTimeFragment.getHandler(fragment).sendMessage(msg);
    }
}
