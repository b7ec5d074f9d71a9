/*
 * Requests the user's invite-registration links off the UI thread, sending only resultType and the
 * session token. It passes the parsed reply to the activity's handler under what 10000, the code
 * InvitationLinkHandler checks.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.InvitationLinkActivity;

import java.util.HashMap;
import java.util.Map;

public class InvitationLinkThread extends Thread {
    final InvitationLinkActivity activity;

    public InvitationLinkThread(InvitationLinkActivity activity) {
        this.activity = activity;
    }

    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(this.activity, "/api/member/user/generateInviteRegisterUrl?", params, null).toString());
        Message msg = InvitationLinkActivity.getHandler(this.activity).obtainMessage();
        msg.what = 10000;
        msg.obj = result;
        InvitationLinkActivity.getHandler(this.activity).sendMessage(msg);
    }
}
