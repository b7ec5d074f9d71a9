/*
 * Applies the invite-link reply on the handler's thread. Messages with what 10000, the code
 * InvitationLinkThread sends, carry the parsed reply map. Every other what value goes to the base
 * Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.InvitationLinkActivity;

import java.util.Map;

public class InvitationLinkHandler extends Handler {
    final InvitationLinkActivity activity;

    public InvitationLinkHandler(InvitationLinkActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
                    return;
                }
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // The data field is itself a JSON string. It is parsed into a map and stored
                    // on the activity before the two link fields are read back from it. A reply
                    // lacking inviteRegisterUrl or inviteRegisterDoctorUrl throws
                    // NullPointerException at toString.
                    InvitationLinkActivity.setInvitations(this.activity, JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
                    InvitationLinkActivity.getFirstEdit(this.activity).setText(InvitationLinkActivity.getInvitations(this.activity).get("inviteRegisterUrl").toString());
                    InvitationLinkActivity.getSecondEdit(this.activity).setText(InvitationLinkActivity.getInvitations(this.activity).get("inviteRegisterDoctorUrl").toString());
                    return;
                }
                return;
            default:
                super.handleMessage(msg);
                return;
        }
    }
}
