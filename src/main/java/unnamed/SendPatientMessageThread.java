/*
 * Sends a text message to a patient through the same sendMessage endpoint used for doctors, with
 * the patient id as otherMemberID, and posts the parsed reply as what 1091 to the patient
 * fragment's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

import java.util.HashMap;
import java.util.Map;

public class SendPatientMessageThread extends Thread {

    public SendPatientMessageThread(PatientFragment fragment, String patientId, String msg) {
        super();

        this.fragment = fragment;
        this.patientId = patientId;
        this.messageText = msg;
    }

    final PatientFragment fragment;
    final String patientId;
    final String messageText;

    public void run() {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("resultType", "json");
        localHashMap.put("token", AppConstants.token);
        localHashMap.put("otherMemberID", patientId);
        localHashMap.put("message", messageText);
        Map<String, Object> localMap = JsonUtils.parseJsonObject(NetworkClient
                .postJson(fragment.getActivity(), "/api/doctor/friend/sendMessage?",
                        localHashMap, null).toString());
        // Code 1091 shows the server's retMsg when retCode is 0 and a fixed success text when it
        // is 1, and leaves the list untouched in both cases.
        Message localMessage = PatientFragment.getHandler(fragment).obtainMessage();
        localMessage.what = 1091;
        localMessage.obj = localMap;
        PatientFragment.getHandler(fragment).sendMessage(localMessage);
    }
}
