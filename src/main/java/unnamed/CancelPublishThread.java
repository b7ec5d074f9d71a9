/*
 * Posts a cancel-publish request for one letter on its own thread and hands the parsed JSON reply
 * to ThanksLetterFragment's handler as message 12, with the row position in arg1. The handler's
 * case 12 then shows retMsg on failure, or a success toast and a reload.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;

import java.util.HashMap;
import java.util.Map;

public class CancelPublishThread extends Thread {
    final ThanksLetterFragment fragment;
    final HashMap params;
    final int position;

    public CancelPublishThread(ThanksLetterFragment fragment, HashMap hashMap, int i) {
        this.fragment = fragment;
        this.params = hashMap;
        this.position = i;
    }

    @Override
    public void run() {
        HashMap hashMap = new HashMap();
        // Copying into a fresh map leaves the caller's params untouched, and the two puts below
        // override any resultType or token keys it held, e.g. {id=7} is sent as {id=7,
        // resultType=json, token=...}.
        hashMap.putAll(this.params);
        hashMap.put("resultType", "json");
        hashMap.put("token", AppConstants.token);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.fragment.getActivity(), "/api/doctor/publish/cancelPublish?", hashMap, null).toString());
        Message obtainMessage = ThanksLetterFragment.getHandler(this.fragment).obtainMessage();
        obtainMessage.what = 12;
        obtainMessage.arg1 = this.position;
        obtainMessage.obj = map;
        ThanksLetterFragment.getHandler(this.fragment).sendMessage(obtainMessage);
    }
}
