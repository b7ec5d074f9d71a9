/*
 * Uploads the file at filePath under the field name upfile to the honor-add path. It parses the
 * reply and posts it to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.DoctorMainPageActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HonorUploadThread extends Thread {

    final DoctorMainPageActivity activity;
    final String filePath;

    public HonorUploadThread(DoctorMainPageActivity activity,String filePath) {
        this.activity = activity;
        this.filePath=filePath;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        String s = NetworkClient.uploadFile(new File(filePath),"upfile","/api/doctor/my/docIntro/honorAdd?", params).toString();
        Map<String, Object> map = JsonUtils.parseJsonObject(s);
        // what is never set, so the message carries the 0 it was obtained with.
        // DoctorMainPageHandler reads only retCode and retMsg from the map.
        Message message = this.activity.handler.obtainMessage();
        message.obj = map;
        this.activity.handler.sendMessage(message);
    }

}
