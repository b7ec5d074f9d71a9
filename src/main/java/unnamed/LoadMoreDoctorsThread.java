/*
 * Sends the same getDoctors request as LoadDoctorsThread, with only resultType and token, but
 * posts the reply as what 1090, so the doctor fragment's handler appends the returned rows to the
 * shown list instead of replacing it.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;

import java.util.HashMap;
import java.util.Map;

public class LoadMoreDoctorsThread extends Thread {

    public LoadMoreDoctorsThread(DoctorFragment df) {
        super();
        this.doctorFragment = df;
    }

    final DoctorFragment doctorFragment;

    @Override
    public void run() {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("resultType", "json");
        localHashMap.put("token", AppConstants.token);

        String result = NetworkClient.postJson(doctorFragment.getActivity(), "/api/doctor/friend/getDoctors?"
                , localHashMap, null).toString();
        Map<String, Object> localMap = JsonUtils
                .parseJsonObject(result);
        Message localMessage = DoctorFragment.getHandler(doctorFragment).obtainMessage();
        // Code 1090 also ends the pull-to-refresh animation in the handler, even when the reply is
        // an error.
        localMessage.what = 1090;
        localMessage.obj = localMap;
        DoctorFragment.getHandler(doctorFragment).sendMessage(localMessage);
    }

}
