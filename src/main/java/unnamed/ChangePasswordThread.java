/*
 * Sends the password-change request off the main thread. It posts the token with the old and new
 * passwords taken from the screen's fields. It parses the JSON reply into a map and sends it as
 * message 10000 to the handler that ChangePassword.getHandler returns.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.ChangePassword;

import java.util.HashMap;
import java.util.Map;

class ChangePasswordThread extends Thread {
    final ChangePasswordSubmitListener owner;

    ChangePasswordThread(ChangePasswordSubmitListener changePasswordSubmitListener) {
        this.owner = changePasswordSubmitListener;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap();
        params.put("token", AppConstants.token);
        params.put("resultType", "json");
        params.put("pwd", this.owner.owner.oldPassword);
        params.put("newPwd", this.owner.owner.newPassword);
        // postJson blocks this thread. Its result is turned into text before parsing, so the map
        // holds whatever keys the server sent.
        Map<String, Object> retData = JsonUtils.parseJsonObject(NetworkClient.postJson(this.owner.owner.getActivity(), "/api/common/userSet/loginPwdUpdate?", params, null).toString());
        // The message is taken from the same handler it is sent to, so it is delivered on that
        // handler's thread.
        Message msg = ChangePassword.getHandler(this.owner.owner).obtainMessage();
        msg.what = 10000;
        msg.obj = retData;
        ChangePassword.getHandler(this.owner.owner).sendMessage(msg);
    }
}
