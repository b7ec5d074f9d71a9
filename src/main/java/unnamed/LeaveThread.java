/*
 * Sends the leave request for the bed chosen in a BedOperationPopup from a background thread. The
 * bed id and fragment are read through the listener's popup, and the parsed reply is posted to the
 * bed list's handler. It uses the same message code 1 as the check-in and leave-tomorrow threads,
 * so that handler receives all three replies under one code.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementListFragment;

import java.util.HashMap;
import java.util.Map;

class LeaveThread extends Thread {

    final LeaveClickListener listener;

    LeaveThread(LeaveClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("id", listener.popup.bedId);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(listener.popup.fragment.getActivity(),
                "/api/doctor/orderBedManage/leave?", params, null).toString());

        Message msg = PreciseManagementListFragment.getHandler(listener.popup.fragment).obtainMessage();
        msg.what = 1;
        msg.obj = map;
        PreciseManagementListFragment.getHandler(listener.popup.fragment).sendMessage(msg);
    }
}
