/*
 * Fetches one work-experience record by recordId and posts the reply with what 10000.
 * WorkExpHandler uses that reply to fill the form fields.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddWorkExpFragment;

import java.util.HashMap;
import java.util.Map;

public class WorkExpDetailThread extends Thread {

    final AddWorkExpFragment fragment;

    public WorkExpDetailThread(AddWorkExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // The detail key is expID, the same name the delete and edit threads use.
        params.put("expID", this.fragment.recordId);
        String s = NetworkClient.postJson(this.fragment.getActivity(),
                "/api/doctor/my/docIntro/workDetail?", params, null).toString();
        Map<String, Object> map = JsonUtils.parseJsonObject(s);
        Message message = this.fragment.handler.obtainMessage();
        message.what = 10000;
        message.obj = map;
        // WorkExpHandler reads retCode and retMsg from this map and parses its data entry again as
        // JSON.
        this.fragment.handler.sendMessage(message);
    }

}
