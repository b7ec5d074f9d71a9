/*
 * Fetches the doctor's friend doctors on its own thread and posts the parsed reply to the doctor
 * fragment's handler as what 10000, where a retCode of 1 replaces the whole list and restores the
 * saved row.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;

import java.util.HashMap;
import java.util.Map;

public class LoadDoctorsThread extends Thread {

    public LoadDoctorsThread(DoctorFragment df) {
        super();
        this.doctorFragment = df;
    }

    final DoctorFragment doctorFragment;

    @Override
    public void run() {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("resultType", "json");
        localHashMap.put("token", AppConstants.token);
        String result = NetworkClient.postJson(doctorFragment.getActivity(), "/api/doctor/friend/getDoctors?", localHashMap,
                        null)
                .toString();
        Map<String, Object> localMap = JsonUtils.parseJsonObject(result);
        // Sending through the fragment's handler moves the reply off this thread onto the
        // handler's looper.
        Message msg = DoctorFragment.getHandler(doctorFragment).obtainMessage();
        msg.what = 10000;
        msg.obj = localMap;
        DoctorFragment.getHandler(doctorFragment).sendMessage(msg);
    }
}
