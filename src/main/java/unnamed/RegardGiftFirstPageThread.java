/*
 * Loads page 1 of the gift list on a background thread and posts the parsed response to the
 * fragment's handler as code 10, which replaces the whole list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.regardgift.RegardGiftMainFragment;

import java.util.HashMap;
import java.util.Map;

public class RegardGiftFirstPageThread extends Thread {
    final RegardGiftMainFragment fragment;
    final HashMap params;

    public RegardGiftFirstPageThread(RegardGiftMainFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap queryParams = new HashMap();
        // The caller's parameters go in first, so the fixed resultType, token, pageNumber and
        // pageSize entries win on any key clash.
        queryParams.putAll(params);
        queryParams.put("resultType", "json");
        queryParams.put("token", AppConstants.token);
        queryParams.put("pageNumber", "1");
        queryParams.put("pageSize", RegardGiftMainFragment.getPageSize(fragment));
        Map<String, Object> json = JsonUtils.parseJsonObject(NetworkClient.postJson(
                fragment.getActivity(), "/api/doctor/expsGift/index?", queryParams, null).toString());
        Message msg = RegardGiftMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 10;
        msg.obj = json;
        RegardGiftMainFragment.getHandler(fragment).sendMessage(msg);
    }
}
