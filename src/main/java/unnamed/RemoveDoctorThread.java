/*
 * Asks the server on its own thread to remove one doctor from the friend list, then posts the
 * parsed reply as what 10, with the row index in arg1, to the doctor fragment's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;

import java.util.HashMap;
import java.util.Map;

public class RemoveDoctorThread extends Thread {

    public RemoveDoctorThread(DoctorFragment df, String doctorId, int pos) {
        super();

        this.fragment = df;
        this.memberId = doctorId;
        this.position = pos;
    }

    final DoctorFragment fragment;
    final String memberId;
    final int position;

    @Override
    public void run() {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("resultType", "json");
        localHashMap.put("token", AppConstants.token);
        localHashMap.put("memberID", memberId);
        String result = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/friend/removeDoctor?",
                localHashMap, null).toString();
        Map<String, Object> localMap = JsonUtils
                .parseJsonObject(result);
        Message localMessage = DoctorFragment.getHandler(fragment).obtainMessage();
        localMessage.what = 10;
        // The handler removes the row at this index only when retCode is 1, so the index must
        // still match the deleted doctor when the reply is handled.
        localMessage.arg1 = position;
        localMessage.obj = localMap;
        DoctorFragment.getHandler(fragment).sendMessage(localMessage);
    }

}
