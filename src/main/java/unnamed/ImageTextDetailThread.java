/*
 * When started as a thread, run() fetches the order detail by posting the copied params, plus a
 * JSON result type and the token, to the detail endpoint. It sends the parsed reply map to the
 * fragment's handler as message 10.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ImageTextFragment;

import java.util.HashMap;
import java.util.Map;

public class ImageTextDetailThread extends Thread {

    final ImageTextFragment fragment;
    final HashMap params;

    public ImageTextDetailThread(ImageTextFragment imageText, HashMap params) {
        this.fragment = imageText;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap map = new HashMap();
        map.putAll(params);
        map.put("resultType", "json");
        map.put("token", AppConstants.token);
        Map<String, Object> orderDetail = JsonUtils.parseJsonObject(
                NetworkClient.postJson(fragment.getActivity(), "/api/doctor/work/detail?", map, null)
                        .toString());

        Message m = ImageTextFragment.getHandler(fragment).obtainMessage();
        // Code 10 matches the detail branch in ImageTextHandler, which stores the reply's data
        // object and refreshes the views.
        m.what = 10;
        m.obj = orderDetail;
        ImageTextFragment.getHandler(fragment).sendMessage(m);
    }
}
