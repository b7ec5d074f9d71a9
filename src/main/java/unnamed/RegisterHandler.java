/*
 * Turns background replies into UI changes on RegisterActivity, running on the looper of the
 * thread that created it. Each reply is a parsed JSON map, and the message code selects the case:
 * 10000 is the send-code result, 10002 ends the resend wait, 10001 is a registration result, and
 * 10003 and 10004 carry the hospital and department lists. In the map cases, retCode 0 shows the
 * server's retMsg and retCode 1 means success; other codes change nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.RegisterActivity;

import java.util.Map;

public class RegisterHandler extends Handler {
    final RegisterActivity activity;

    public RegisterHandler(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000: {
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(activity, "获取成功，请稍后");
                    // The send button stays disabled until SendCodeThread posts 10002 after its 60
                    // second sleep.
                    RegisterActivity.getRegisterButtonOf(activity).setEnabled(false);
                }
                break;
            }
            case 10002: {
                // Re-enables the send button unconditionally; this message carries no map.
                RegisterActivity.getRegisterButtonOf(activity).setEnabled(true);
                break;
            }
            case 10001:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(activity, "注册成功");
                }
                break;
            case 10003:
                // The picking flag is cleared before retCode is checked, so it resets on failure
                // too and another pick can start.
                RegisterActivity.setHospitalPickingOf(activity, false);
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // On success the data string is parsed into a list, stored on the activity,
                    // and shown in a choose list tagged with the same code, 10003.
                    RegisterActivity.setHospitalListOf(activity, JsonUtils.parseJsonObjectList(((Map) msg.obj).get("data").toString()));
                    RegisterActivity.openChooseListOf(activity, RegisterActivity.getHospitalListOf(activity), 10003);
                }
                break;
            case 10004:
                // As with hospitals, the flag resets whatever the outcome, and the list is shown
                // tagged with 10004.
                RegisterActivity.setDepartmentPickingOf(activity, false);
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    RegisterActivity.setDepartmentListOf(activity, JsonUtils.parseJsonObjectList(((Map) msg.obj).get("data").toString()));
                    RegisterActivity.openChooseListOf(activity, RegisterActivity.getDepartmentListOf(activity), 10004);
                }
                break;
            // Unknown codes fall through to the default Handler behaviour.
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
