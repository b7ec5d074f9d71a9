/*
 * Loads one education record by the fragment's recordId on a worker thread. It hands the parsed
 * reply to the fragment's handler with what 10000, which differs from the 10001 used by the save
 * threads.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddEduExpFragment;

import java.util.HashMap;
import java.util.Map;

public class EduDetailThread extends Thread {

    final AddEduExpFragment fragment;

    public EduDetailThread(AddEduExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // recordId is the only record key sent for the lookup.
        params.put("eduID", this.fragment.recordId);
        String s = NetworkClient.postJson(this.fragment.getActivity(),
                "/api/doctor/my/docIntro/eduDetail?", params, null).toString();
        Map<String, Object> map = JsonUtils.parseJsonObject(s);
        Message message = this.fragment.handler.obtainMessage();
        message.what = 10000;
        message.obj = map;
        this.fragment.handler.sendMessage(message);
    }

}
