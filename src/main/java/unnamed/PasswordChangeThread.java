/*
 * Submits the pay-password change off the UI thread, sending the first new entry as pwd and the
 * old entry as pwdOld with the session token. It then sends the parsed reply to the activity's
 * handler as a what 1 message, the code ChangePayPasswordHandler treats as a server reply.
 */
package unnamed;

import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.brarevik.yimi.doctor.ui.setting.ChangePayPasswordActivity;

import java.util.HashMap;
import java.util.Map;

class PasswordChangeThread extends Thread {
    final ChangePayPasswordInputCallback callback;

    PasswordChangeThread(ChangePayPasswordInputCallback callback) {
        this.callback = callback;
    }

    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("pwd", this.callback.activity.confirmPassword);
        params.put("pwdOld", this.callback.activity.password);
        Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(this.callback.activity, "/api/common/userSet/updatePayPassword", params, null).toString());
        Message msg = ChangePayPasswordActivity.getHandler(this.callback.activity).obtainMessage();
        msg.obj = result;
        msg.what = 1;
        ((InputMethodManager) this.callback.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.callback.activity.passwordView.getWindowToken(), 0);
        ChangePayPasswordActivity.getHandler(this.callback.activity).sendMessage(msg);
    }
}
