/*
 * Sends activity.gender with the stored token on a background thread and posts the parsed reply to
 * MyInformationShowActivity's handler as what = 10002. It reaches the activity through the
 * SexDialogClick that started it.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

import java.util.HashMap;
import java.util.Map;

class SexUpdateThread extends Thread {
    final SexDialogClick dialogClick;

    SexUpdateThread(SexDialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // This is the gender view's text as set by SexDialogClick, for example "男" for the first
        // choice.
        params.put("sex", this.dialogClick.activity.gender);
        String url = "/api/member/info/sexUpdate?";
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.dialogClick.activity, url, params, null).toString());
        Message msg = MyInformationShowActivity.getHandler(this.dialogClick.activity).obtainMessage();
        // Printed before obj and what are set, so the log shows the freshly obtained message.
        System.out.println(msg + "这是性别~！~~~~~~~");
        msg.obj = map;
        msg.what = 10002;
        MyInformationShowActivity.getHandler(this.dialogClick.activity).sendMessage(msg);
    }
}
