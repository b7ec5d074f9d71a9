/*
 * Background thread that posts to the honor list endpoint with the shared token and Num 3, then
 * hands the parsed reply to the main fragment's handler as message 10002, which fills the three
 * photo slots.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.MainFragment;

import java.util.HashMap;
import java.util.Map;

public class HonorListThread extends Thread {
    final MainFragment fragment;

    public HonorListThread(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("Num", "3");
        Map<String, Object> essence = JsonUtils.parseJsonObject(
                NetworkClient.postJson(fragment.getActivity(), "/api/doctor/my/docIntro/honorList?",
                        params, null).toString());
        // Only the handler touches views, so the result crosses to its thread as a message.
        final Message message = fragment.handler.obtainMessage();
        message.what = 10002;
        message.obj = essence;
        fragment.handler.sendMessage(message);
    }
}
