/*
 * Sends the leave-tomorrow request for the bed chosen in a BedOperationPopup from a background
 * thread. The bed id and fragment are read through the listener's popup, the request is posted to
 * leaveTomorrow, and the parsed reply goes to the bed list's handler as message 1, the same code
 * the check-in and leave threads use.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementListFragment;

import java.util.HashMap;
import java.util.Map;

class LeaveTomorrowThread extends Thread {

    final LeaveTomorrowClickListener listener;

    LeaveTomorrowThread(LeaveTomorrowClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("id", listener.popup.bedId);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(listener.popup.fragment.getActivity(),
                "/api/doctor/orderBedManage/leaveTomorrow?", params, null).toString());

        Message msg = PreciseManagementListFragment.getHandler(listener.popup.fragment).obtainMessage();
        msg.what = 1;
        msg.obj = map;
        PreciseManagementListFragment.getHandler(listener.popup.fragment).sendMessage(msg);
    }
}
