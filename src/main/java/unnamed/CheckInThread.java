/*
 * Sends the check-in request for the bed chosen in a BedOperationPopup and hands the parsed reply
 * back to the bed list's handler. It reads the bed id and the fragment through the listener's
 * popup, posts to checkInToday on this background thread, and delivers the result map as message
 * 1. The handler then reacts to it on its own looper rather than on this thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementListFragment;

import java.util.HashMap;
import java.util.Map;

class CheckInThread extends Thread {

    final CheckInClickListener listener;

    CheckInThread(CheckInClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("id", listener.popup.bedId);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(listener.popup.fragment.getActivity(),
                "/api/doctor/orderBedManage/checkInToday?", params, null).toString());

        Message msg = PreciseManagementListFragment.getHandler(listener.popup.fragment).obtainMessage();
        msg.what = 1;
        msg.obj = map;
        PreciseManagementListFragment.getHandler(listener.popup.fragment).sendMessage(msg);
    }
}
