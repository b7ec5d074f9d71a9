/*
 * Background thread that requests the doctor profile display with the shared token and posts the
 * parsed reply to the main fragment's handler as message 10001, which stores memberID and shows
 * the profile.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.MainFragment;

import java.util.HashMap;
import java.util.Map;

public class ProfileThread extends Thread {
    final MainFragment fragment;

    public ProfileThread(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        Map<String, Object> essence = JsonUtils.parseJsonObject(
                NetworkClient.postJson(fragment.getActivity(),
                        "/api/doctor/my/docIntro/profileDisPlay?",
                        params, null).toString());
        final Message message = fragment.handler.obtainMessage();
        message.what = 10001;
        message.obj = essence;
        fragment.handler.sendMessage(message);
    }
}
