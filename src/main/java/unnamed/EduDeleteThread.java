/*
 * Background thread that posts the record id held by the listener's fragment to the server. It
 * hands the parsed reply to that fragment's handler, so the screen update runs on the handler's
 * thread.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/** Deletes the education record on screen (eduDelete, a path the code did not name). */
class EduDeleteThread extends Thread {
    final AddEduExpDeleteListener listener;

    EduDeleteThread(AddEduExpDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // recordId is read when the thread runs, not when it is created.
        params.put("eduID", this.listener.fragment.recordId);
        String s = NetworkClient.postJson(this.listener.fragment.getActivity(),
                "/api/doctor/my/docIntro/eduDelete?", params, null).toString();
        Map<String, Object> map = JsonUtils.parseJsonObject(s);
        Message message = this.listener.fragment.handler.obtainMessage();
        // The handler tells this reply apart from its other messages by what 10002.
        message.what = 10002;
        message.obj = map;
        this.listener.fragment.handler.sendMessage(message);
    }
}
