/*
 * Posts an order cancellation for the letter detail screen off the UI thread and hands the parsed
 * reply to ThanksLetterDetailFragment's handler as message 11 in msg.obj, with no arg1 set.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterDetailFragment;

import java.util.HashMap;
import java.util.Map;

public class ThanksLetterDetailCancelOrderThread extends Thread {
    final ThanksLetterDetailFragment fragment;
    final HashMap params;

    public ThanksLetterDetailCancelOrderThread(ThanksLetterDetailFragment fragment, HashMap hashMap) {
        this.fragment = fragment;
        this.params = hashMap;
    }

    @Override
    public void run() {
        // Working on a copy keeps params unchanged. resultType and token are added last and so
        // override same-named keys, e.g. {id=9} is sent as {id=9, resultType=json, token=...}.
        HashMap hashMap = new HashMap();
        hashMap.putAll(this.params);
        hashMap.put("resultType", "json");
        hashMap.put("token", AppConstants.token);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.fragment.getActivity(), "/api/member/order/cancelOrder?", hashMap, null).toString());
        Message obtainMessage = ThanksLetterDetailFragment.getHandler(this.fragment).obtainMessage();
        obtainMessage.what = 11;
        obtainMessage.obj = map;
        ThanksLetterDetailFragment.getHandler(this.fragment).sendMessage(obtainMessage);
    }
}
