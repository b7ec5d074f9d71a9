/*
 * Posts the new nickname with the stored token on a background thread and sends the parsed reply
 * to MyInformationShowActivity's handler as what = 10001. It reaches the activity through the
 * NickNameDialogClick that started it.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

import java.util.HashMap;
import java.util.Map;

class NickNameUpdateThread extends Thread {
    final NickNameDialogClick dialogClick;
    final String nickName;

    NickNameUpdateThread(NickNameDialogClick dialogClick, String nickName) {
        this.dialogClick = dialogClick;
        this.nickName = nickName;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("nickName", this.nickName);
        String url = "/api/common/userSet/nickNameUpdate?";
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.dialogClick.activity, url, params, null).toString());
        Message msg = MyInformationShowActivity.getHandler(this.dialogClick.activity).obtainMessage();
        // The message is printed before obj and what are set, so the log shows the freshly
        // obtained message.
        System.out.println(msg + "这是昵称昵称~~~~~~");
        msg.obj = map;
        msg.what = 10001;
        MyInformationShowActivity.getHandler(this.dialogClick.activity).sendMessage(msg);
    }
}
