/*
 * When started as a thread, run() copies the caller's params, adds a JSON result type and the app
 * token, posts them to the cancel-order endpoint and parses the reply into a map. It then queues
 * that map to the fragment's handler as message 11.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ImageTextFragment;

import java.util.HashMap;
import java.util.Map;

public class ImageTextCancelOrderThread extends Thread {

    final ImageTextFragment fragment;
    final HashMap params;

    public ImageTextCancelOrderThread(ImageTextFragment imagetext, HashMap params) {
        this.fragment = imagetext;
        this.params = params;
    }

    @Override
    public void run() {
        // The copy means the keys added below are never written into the caller's params map.
        HashMap map = new HashMap();
        map.putAll(params);
        map.put("resultType", "json");
        map.put("token", AppConstants.token);
        Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/member/order/cancelOrder?", map, null).toString());

        // obtainMessage binds the message to this handler; sendMessage then queues it so that the
        // reply is handled on the handler's looper thread, not on this thread.
        Message m = ImageTextFragment.getHandler(fragment).obtainMessage();
        m.what = 11;
        m.obj = result;
        ImageTextFragment.getHandler(fragment).sendMessage(m);
    }
}
