/*
 * Asks the server, on its own thread, to place a call from the signed-in doctor to the patient in
 * one list row, then posts the parsed reply to the patient fragment's handler as what 10004, which
 * shows a call-success or call-failure toast.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

import java.util.HashMap;
import java.util.Map;

public class CallPatientThread extends Thread {

    public CallPatientThread(PatientFragment pf, int pos) {
        super();
        fragment = pf;
        position = pos;
    }

    final PatientFragment fragment;

    final int position;

    public void run() {
        HashMap map = new HashMap<String, String>();
        map.put("resultType", "json");
        map.put("token", AppConstants.token);
        map.put("doctorID", PrefsStore.getMemberId());
        // The row is read from this thread, so the fragment's items must still hold a row at this
        // position with a friendsID value.
        map.put("userID", "" + fragment.items.get(position).get("friendsID").toString());
        String result = NetworkClient.postJson(fragment.getActivity(), "/common/callCenter/doctorCallUser?", map, null)
                .toString();
        Map<String, Object> localMap = JsonUtils.parseJsonObject(result);
        Message msg = PatientFragment.getHandler(fragment).obtainMessage();
        msg.what = 10004;
        msg.obj = localMap;
        PatientFragment.getHandler(fragment).sendMessage(msg);
    }
}
