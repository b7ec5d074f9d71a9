/*
 * Copies the caller's map before adding resultType and token, so the map passed in is left
 * unchanged. It then posts the request, parses the reply with JsonUtils, and makes the resulting
 * map the message's obj.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Background thread that posts the fragment's parameters to the work index endpoint and sends the
 * parsed result to ToBeExecuteFragment.getUiHandler as message 1090.
 */
public class WorkIndexThread extends Thread {
    final ToBeExecuteFragment fragment;
    final HashMap params;

    public WorkIndexThread(ToBeExecuteFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params=params;

    }
    @Override
    public void run() {
        HashMap newParams = new HashMap();
        newParams.putAll(params);
        newParams.put("resultType", "json");
        newParams.put("token", AppConstants.token);
        Map<String, Object> data = JsonUtils.parseJsonObject(NetworkClient.postJson(
                fragment.getActivity(),
                "/api/doctor/work/index?", newParams,
                null).toString());
        // Sending through the handler hands the parsed map to that handler's thread, so the UI
        // work stays off this background thread.
        Message message = ToBeExecuteFragment.getUiHandler(fragment).obtainMessage();
        message.what = 1090;
        message.obj = data;
        ToBeExecuteFragment.getUiHandler(fragment).sendMessage(message);
    }
}
