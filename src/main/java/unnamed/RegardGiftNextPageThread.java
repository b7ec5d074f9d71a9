/*
 * Requests the page after the fragment's current pageNumber on a background thread, then posts the
 * parsed response as code 13, which the handler appends to the existing list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.regardgift.RegardGiftMainFragment;

import java.util.HashMap;
import java.util.Map;

public class RegardGiftNextPageThread extends Thread {
    final RegardGiftMainFragment fragment;
    final HashMap params;

    public RegardGiftNextPageThread(RegardGiftMainFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap queryParams = new HashMap();
        queryParams.putAll(params);
        queryParams.put("resultType", "json");
        queryParams.put("token", AppConstants.token);
        // The stored pageNumber plus one is sent as a string, so after page 1 has loaded this asks
        // for 2. The stored number changes only when a response with retCode 1 arrives, so two
        // pulls made before then request the same page.
        queryParams.put("pageNumber", "" + (RegardGiftMainFragment.getPageNumber(fragment) + 1));
        queryParams.put("pageSize", RegardGiftMainFragment.getPageSize(fragment));
        Map<String, Object> json = JsonUtils.parseJsonObject(NetworkClient.postJson(
                fragment.getActivity(), "/api/doctor/expsGift/index?", queryParams, null).toString());
        Message msg = RegardGiftMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 13;
        msg.obj = json;
        RegardGiftMainFragment.getHandler(fragment).sendMessage(msg);
    }
}
