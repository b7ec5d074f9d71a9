/*
 * Background thread that uploads the image file at the write-paper screen's image path as the
 * multipart field upfile, sending the session token, and hands the parsed reply to that screen's
 * handler as message 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadImageThread extends Thread {
    final WritePaperActivity activity;

    public UploadImageThread(WritePaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("resultType", "json");
        data.put("token", AppConstants.token);

        String address = "/api/common/file/uploadImage?";

        // The path is read when the thread runs, not when it is created, so it must still name the
        // chosen image at that moment.
        File file = new File(WritePaperActivity.getImagePath(activity));
        String param = "upfile";
        Object obj = NetworkClient.uploadFile(file, param, address, data);
        Map<String, Object> mObject = JsonUtils.parseJsonObject(obj.toString());

        Message msg = WritePaperActivity.getHandler(activity).obtainMessage();
        msg.obj = mObject;
        msg.what = 10000;

        WritePaperActivity.getHandler(activity).sendMessage(msg);
    }
}
