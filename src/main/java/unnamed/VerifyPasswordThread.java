/*
 * Sends the typed password to the pay-password check endpoint on this worker thread, parses the
 * JSON reply into a map and posts it to the fragment's handler as message 501, so the fragment
 * reads the result on the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.AccountAuthenticationFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the typed security password and posts the reply as 501.
 */
public class VerifyPasswordThread extends Thread {
    final AccountAuthenticationFragment fragment;
    final String input;

    public VerifyPasswordThread(AccountAuthenticationFragment fragment, String input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("pwd", this.input);
        String url = "/api/common/userSet/checkPayPassword?";
        // The reply's toString is what gets parsed, so a null reply throws here and no 501 message
        // is ever sent.
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.fragment.getActivity(), url, params, null).toString());
        Message msg = AccountAuthenticationFragment.getHandler(this.fragment).obtainMessage();
        msg.obj = map;
        msg.what = 501;
        AccountAuthenticationFragment.getHandler(this.fragment).sendMessage(msg);
    }
}
