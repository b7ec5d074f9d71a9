/*
 * Background thread that fetches one article's details by id, sending the session token, and posts
 * the parsed reply to the write-paper screen's handler as message 1241.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

import java.util.HashMap;
import java.util.Map;

public class PaperDetailThread extends Thread {
    final WritePaperActivity activity;
    final String paperId;

    public PaperDetailThread(WritePaperActivity activity, String paperId) {
        this.activity = activity;
        this.paperId = paperId;
    }

    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("resultType", "json");
        // AppConstants.token is sent as the token field.
        data.put("token", AppConstants.token);
        data.put("id", paperId);

        String address = "/api/doctor/my/docDynamic/detailArticle?";
        Object obj = NetworkClient.postJson(activity, address, data, null);
        Map<String, Object> mObject = JsonUtils.parseJsonObject(obj.toString());

        // The whole parsed map, retCode included, is handed over unchecked; the handler for 1241
        // decides what a failed reply means.
        Message msg = WritePaperActivity.getHandler(activity).obtainMessage();
        msg.what = 1241;
        msg.obj = mObject;

        WritePaperActivity.getHandler(activity).sendMessage(msg);
    }
}
