/*
 * Background worker that posts the help center content request for one category and hands the
 * parsed reply to the detail activity's handler. run builds the form parameters with the shared
 * token, blocks on NetworkClient.postJson, parses the reply text into a map and sends it to the UI
 * side as message 1241.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.helpcenter.HelpCenterDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request content of a category from help center.
 *
 */
public class HelpCenterContentThread extends Thread {

    final HelpCenterDetailActivity activity;
    final String categoryId;

    public HelpCenterContentThread(HelpCenterDetailActivity activity, String categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        final HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("resultType", "json");
        requestParams.put("token", AppConstants.token);
        requestParams.put("cateogryID", categoryId);
        // This is a blocking network call on this worker thread. The next line calls toString on
        // the reply, so a null reply ends the thread with an exception and no message is sent.
        final Object response = NetworkClient.postJson(activity, "/api/common/helpCenterContent?",
                requestParams, null);
        final Map<String, Object> responseMap = JsonUtils.parseJsonObject(response.toString());

        // The message is obtained from the same handler it is sent to, so the parsed map is
        // processed on that handler's thread, not on this worker.
        final Message message = HelpCenterDetailActivity.getHandler(activity).obtainMessage();
        message.what = 1241;
        message.obj = responseMap;
        HelpCenterDetailActivity.getHandler(activity).sendMessage(message);
    }
}
