/*
 * Posts a publish request for the letter at a given row on a background thread, then sends the
 * parsed reply as message 13 with that row in arg1. The handler's case 13 shows retMsg on failure,
 * or a success toast and a reload by memberID.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;

import java.util.HashMap;
import java.util.Map;

public class PublishMessageThread extends Thread {
    final ThanksLetterFragment fragment;
    final HashMap params;
    final int position;

    public PublishMessageThread(ThanksLetterFragment fragment, HashMap hashMap, int i) {
        this.fragment = fragment;
        this.params = hashMap;
        this.position = i;
    }

    @Override
    public void run() {
        HashMap hashMap = new HashMap();
        // resultType and token are put after params are copied, so they always win over any same
        // keys in params.
        hashMap.putAll(this.params);
        hashMap.put("resultType", "json");
        hashMap.put("token", AppConstants.token);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.fragment.getActivity(), "/api/doctor/publish/publishMessage?", hashMap, null).toString());
        Message obtainMessage = ThanksLetterFragment.getHandler(this.fragment).obtainMessage();
        obtainMessage.what = 13;
        obtainMessage.arg1 = this.position;
        obtainMessage.obj = map;
        ThanksLetterFragment.getHandler(this.fragment).sendMessage(obtainMessage);
    }
}
