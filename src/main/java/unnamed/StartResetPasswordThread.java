/*
 * Runs a blocking network call off the UI thread. It posts the token, the new password and the
 * verification code to setPayPassword, parses the JSON reply into a map and hands it to the
 * fragment's handler, which processes it on its own thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.AccountResetPasswordFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the first security password and posts the reply as 501.
 */
public class StartResetPasswordThread extends Thread {
    /**
     * All three inputs are fixed when the thread is built, so later edits to the form do not
     * affect a request already started.
     */
    final AccountResetPasswordFragment fragment;
    final String newPassword;
    final String verifyCode;

    public StartResetPasswordThread(AccountResetPasswordFragment fragment, String newPassword, String verifyCode) {
        this.fragment = fragment;
        this.newPassword = newPassword;
        this.verifyCode = verifyCode;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("pwd", this.newPassword);
        params.put("verifyCode", this.verifyCode);
        String url = "/api/common/userSet/setPayPassword?";
        // The post blocks until the server answers, which is why this runs in run() rather than on
        // the caller's thread.
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.fragment.getActivity(), url, params, null).toString());
        // The message is obtained from the same handler it is sent to, so it is delivered there.
        Message msg = AccountResetPasswordFragment.getHandler(this.fragment).obtainMessage();
        msg.obj = map;
        msg.what = 501;
        AccountResetPasswordFragment.getHandler(this.fragment).sendMessage(msg);
    }
}
