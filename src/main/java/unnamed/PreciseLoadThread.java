/*
 * Worker thread that posts the token, the department id and the date text from fragment.dateView
 * to the rooms endpoint. It parses the JSON reply and sends it to the fragment's handler with what
 * set to fragment.loadWhat.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the rooms of my department with their beds on the shown date.
 */
public class PreciseLoadThread extends Thread {
    final PreciseManagementFragment fragment;

    public PreciseLoadThread(PreciseManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("departmentID", AppConstants.departmentId);
        // The date is sent as the raw text of dateView, which the date listeners write in
        // yyyy-MM-dd form.
        params.put("date", fragment.dateView.getText().toString());
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(),
                "/api/doctor/orderBedManage/rooms?", params, null).toString());
        Message msg = PreciseManagementFragment.getHandler(fragment).obtainMessage();
        // what is taken from the fragment, so it has to equal the case that the receiving handler
        // switches on.
        msg.what = fragment.loadWhat;
        msg.obj = map;
        PreciseManagementFragment.getHandler(fragment).sendMessage(msg);
    }
}
