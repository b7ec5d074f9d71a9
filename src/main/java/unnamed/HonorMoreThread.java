/*
 * Background thread that posts to the honorMore endpoint with only the result type and token, then
 * sends the parsed reply to the honor fragment's handler as message 10000, which replaces honors
 * from the reply's list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.SetHonorFragment;

import java.util.HashMap;
import java.util.Map;

public class HonorMoreThread extends Thread {
    final SetHonorFragment fragment;

    public HonorMoreThread(SetHonorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        Map<String, Object> essence = JsonUtils.parseJsonObject(
                NetworkClient.postJson(fragment.getActivity(), "/api/doctor/my/docIntro/honorMore?",
                        params, null).toString());
        final Message message = fragment.handler.obtainMessage();
        message.what = 10000;
        message.obj = essence;
        fragment.handler.sendMessage(message);
    }
}
