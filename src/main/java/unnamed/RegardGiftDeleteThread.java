/*
 * Sends a gift delete request on a background thread. It copies the caller's parameters and adds
 * the result type and token. It then posts the parsed response to the fragment's handler as code
 * 11, with the row position in arg1, so the handler can remove that row when the server reports
 * success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.regardgift.RegardGiftMainFragment;

import java.util.HashMap;
import java.util.Map;

public class RegardGiftDeleteThread extends Thread {
    final RegardGiftMainFragment fragment;
    final HashMap params;
    final int position;

    public RegardGiftDeleteThread(RegardGiftMainFragment fragment, HashMap params,
                                  int position) {
        this.fragment = fragment;
        this.params = params;
        this.position = position;
    }

    @Override
    public void run() {
        HashMap queryParams = new HashMap();
        // Copying into a new map leaves the caller's map unchanged; resultType and token overwrite
        // any caller entries with the same names.
        queryParams.putAll(params);
        queryParams.put("resultType", "json");
        queryParams.put("token", AppConstants.token);
        Map<String, Object> json = JsonUtils.parseJsonObject(NetworkClient.postJson(
                fragment.getActivity(), "/api/doctor/expsGift/delete?", queryParams, null).toString());
        Message msg = RegardGiftMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 11;
        msg.arg1 = position;
        msg.obj = json;
        RegardGiftMainFragment.getHandler(fragment).sendMessage(msg);
    }
}
