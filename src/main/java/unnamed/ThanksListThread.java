/*
 * Fetches a page of the doctor's letters on a background thread and sends the parsed reply as
 * message 10. The handler uses it to replace the fragment's whole list with that page.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;

import java.util.HashMap;
import java.util.Map;

public class ThanksListThread extends Thread {
    final ThanksLetterFragment fragment;
    final HashMap params;

    public ThanksListThread(ThanksLetterFragment fragment, HashMap hashMap) {
        this.fragment = fragment;
        this.params = hashMap;
    }

    @Override
    public void run() {
        HashMap hashMap = new HashMap();
        hashMap.putAll(this.params);
        hashMap.put("resultType", "json");
        hashMap.put("token", AppConstants.token);
        // pageNumber and memberID, when given, come from params; this thread adds only resultType
        // and token before posting.
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.fragment.getActivity(), "/api/doctor/publish/thanksList?", hashMap, null).toString());
        Message obtainMessage = ThanksLetterFragment.getHandler(this.fragment).obtainMessage();
        obtainMessage.what = 10;
        obtainMessage.obj = map;
        ThanksLetterFragment.getHandler(this.fragment).sendMessage(obtainMessage);
    }
}
