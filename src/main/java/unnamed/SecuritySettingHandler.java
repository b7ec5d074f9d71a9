/*
 * Applies server replies for the security settings screen on the handler's thread. Each message's
 * what selects the setting concerned, and its obj is the parsed reply map whose retCode picks the
 * branch. retCode 0 shows a failure toast, 1 updates the matching text view or activity state, and
 * any other code only returns. Two further codes carry no map and just re-enable a verification
 * button.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SecuritySettingHandler extends Handler {
    final SecuritySettingActivity activity;

    public SecuritySettingHandler(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // Dismissing before the switch means no path, including the default case and unknown what
        // values, leaves the progress indicator showing.
        SecuritySettingActivity.dismissProgressFor(this.activity);
        switch (msg.what) {
            case 10001:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    // For username changes the failure toast shows the server's retMsg, as do
                    // 10008 and 10009. Most other cases use fixed text.
                    FileUtils.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // Cases 10001, 10002, 10004, 10006 and 10009 read the saved value from the
                    // top-level reply map, not from a data field. The username is also stored in
                    // preferences before its label is updated.
                    String userName = ((Map) msg.obj).get("userName").toString();
                    PrefsStore.setUserName(userName);
                    SecuritySettingActivity.getUserNameText(this.activity).setText(userName);
                    FileUtils.showToast(this.activity, "修改用户名成功");
                    return;
                } else {
                    return;
                }
            case 10002:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.activity, "修改手机号码失败");
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    SecuritySettingActivity.getPhoneText(this.activity).setText(((Map) msg.obj).get("phoneNumber").toString());
                    FileUtils.showToast(this.activity, "保存成功");
                    return;
                } else {
                    return;
                }
            case 10003:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.activity, "获取验证码失败");
                    // A failed code request re-enables the phone button so the user can ask again.
                    // A successful one disables it, and it stays disabled until a what 100010
                    // message re-enables it.
                    SecuritySettingActivity.getPhoneVerifyButton(this.activity).setEnabled(true);
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    FileUtils.showToast(this.activity, "发送验证码成功，请注意查收");
                    SecuritySettingActivity.getPhoneVerifyButton(this.activity).setEnabled(false);
                    return;
                } else {
                    return;
                }
            case 10004:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.activity, "修改邮箱地址失败");
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    SecuritySettingActivity.getEmailText(this.activity).setText(((Map) msg.obj).get("emailAddress").toString());
                    FileUtils.showToast(this.activity, "保存成功");
                    return;
                } else {
                    return;
                }
            case 10005:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.activity, "获取验证码失败");
                    SecuritySettingActivity.getEmailVerifyButton(this.activity).setEnabled(true);
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    FileUtils.showToast(this.activity, "发送验证码成功，请注意查收");
                    // This follows the phone pattern, with what 11011 replaced by 10011 as the
                    // code that turns the email button back on.
                    SecuritySettingActivity.getEmailVerifyButton(this.activity).setEnabled(false);
                    return;
                } else {
                    return;
                }
            case 10006:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.activity, "修改网站预留信息失败");
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    SecuritySettingActivity.getWebReservationText(this.activity).setText(((Map) msg.obj).get("webReservation").toString());
                    FileUtils.showToast(this.activity, "保存成功");
                    return;
                } else {
                    return;
                }
            case 10007:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.activity, "设置密保问题失败");
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // Success shows a fixed label rather than echoing the chosen question.
                    SecuritySettingActivity.getQuestionText(this.activity).setText("已设置");
                    FileUtils.showToast(this.activity, "保存成功");
                    return;
                } else {
                    return;
                }
            case 10008:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // The data field is a JSON array string. A fresh list replaces the old one, so
                    // questions from an earlier load never pile up. Each entry adds its question
                    // text before refreshSpinners is called, and an empty array yields an empty
                    // list.
                    List<Map<String, Object>> questions = JsonUtils.parseJsonObjectList(((Map) msg.obj).get("data").toString());
                    SecuritySettingActivity.setQuestionList(this.activity, new ArrayList());
                    for (Map item : questions) {
                        SecuritySettingActivity.getQuestionList(this.activity).add(item.get("question").toString());
                    }
                    SecuritySettingActivity.refreshSpinners(this.activity);
                    return;
                } else {
                    return;
                }
            case 10009:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // The displayed card number is formatted by InputValidator.formatCardNumber
                    // with arguments 4 and 16. The unformatted number is what is stored on the
                    // activity.
                    SecuritySettingActivity.getBankCardText(this.activity).setText(InputValidator.formatCardNumber(((Map) msg.obj).get("bankCard").toString(), 4, 16));
                    SecuritySettingActivity.setBankCard(this.activity, ((Map) msg.obj).get("bankCard").toString());
                    FileUtils.showToast(this.activity, "保存成功");
                }
                return;
            // The case value is 100010, so a message needs exactly that what to re-enable the
            // phone button.
            case 100010:
                SecuritySettingActivity.getPhoneVerifyButton(this.activity).setEnabled(true);
                return;
            case 10011:
                SecuritySettingActivity.getEmailVerifyButton(this.activity).setEnabled(true);
                return;
            default:
                return;
        }
    }
}
