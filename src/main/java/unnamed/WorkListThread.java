/*
 * Background thread that posts to the work list endpoint with the shared token and Num 3, parses
 * the JSON reply into a map, and hands it to the main fragment's handler as message 10003, which
 * replaces honorItems.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.MainFragment;

import java.util.HashMap;
import java.util.Map;

public class WorkListThread extends Thread {
    final MainFragment fragment;

    public WorkListThread(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("Num", "3");
        Map<String, Object> essence = JsonUtils.parseJsonObject(
                NetworkClient.postJson(fragment.getActivity(), "/api/doctor/my/docIntro/workList?",
                        params, null).toString());
        // The request and parsing stay off the UI thread; only the handler touches views.
        final Message message = fragment.handler.obtainMessage();
        message.what = 10003;
        message.obj = essence;
        fragment.handler.sendMessage(message);
    }
}
