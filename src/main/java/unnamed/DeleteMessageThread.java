/*
 * Sends a delete-message request on its own thread and delivers the parsed reply to
 * ThanksLetterFragment's handler as message 11, with the row position in arg1. The handler's case
 * 11 answers with a success or a fixed failure toast, and reloads the list on success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;

import java.util.HashMap;
import java.util.Map;

public class DeleteMessageThread extends Thread {
    final ThanksLetterFragment fragment;
    final HashMap params;
    final int position;

    public DeleteMessageThread(ThanksLetterFragment fragment, HashMap hashMap, int i) {
        this.fragment = fragment;
        this.params = hashMap;
        this.position = i;
    }

    @Override
    public void run() {
        HashMap hashMap = new HashMap();
        hashMap.putAll(this.params);
        hashMap.put("resultType", "json");
        hashMap.put("token", AppConstants.token);
        // Any exception from the request, the toString call or the parsing ends this thread before
        // a message is built, so the handler is never notified.
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.fragment.getActivity(), "/api/doctor/publish/deleteMessage?", hashMap, null).toString());
        Message obtainMessage = ThanksLetterFragment.getHandler(this.fragment).obtainMessage();
        obtainMessage.what = 11;
        obtainMessage.arg1 = this.position;
        obtainMessage.obj = map;
        ThanksLetterFragment.getHandler(this.fragment).sendMessage(obtainMessage);
    }
}
