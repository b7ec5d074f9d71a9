/*
 * Fetches the doctor's info list on a background thread using the stored token. The parsed reply
 * goes to MineFragment's handler with what = 210, where MineFragmentHandler shows an error toast
 * or stores the data and refreshes the fragment.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.MineFragment;

import java.util.HashMap;
import java.util.Map;

public class MineDocInfoLoadThread extends Thread {
    final MineFragment fragment;

    public MineDocInfoLoadThread(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        String url = "/api/doctor/my/docInfo/infoList?";
        // The fragment's activity serves as the context for postJson.
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), url, params, null).toString());
        Message msg = MineFragment.getHandler(fragment).obtainMessage();
        msg.what = 210;
        msg.obj = map;
        MineFragment.getHandler(fragment).sendMessage(msg);
    }
}
