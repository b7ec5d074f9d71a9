/*
 * Processes message 10000, which LoginRequestThread posts with the parsed login reply. A retCode
 * of 0 shows the server message, or a fixed failure text when that message is empty, and keeps the
 * user name but saves an empty password. A retCode of 1 takes six session values from the nested
 * data JSON, stores them in both PrefsStore and the static AppConstants fields, and then opens
 * MainActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.brarevik.yimi.doctor.ui.main.MainActivity;

import java.util.Map;

public class LoginHandler extends Handler {
    final LoginActivity activity;

    public LoginHandler(LoginActivity loginActivity) {
        super();
        this.activity=loginActivity;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {
            case 10000:
                if(((Map)msg.obj).get("retCode").equals(0)){
                    // An empty retMsg falls back to the fixed login-failed text; a missing retMsg
                    // would throw on toString.
                    FileUtils.showToast(activity, (((Map)msg.obj).get("retMsg").toString().isEmpty() ? "登录失败" : ((Map)msg.obj).get("retMsg").toString()));
                    PrefsStore.setUserName(activity.accountName);
                    PrefsStore.setUserPassword("");
                }else if (((Map)msg.obj).get("retCode").equals(1)){
                    FileUtils.showToast(activity,"登录成功");
                    PrefsStore.setUserName(activity.accountName);
                    PrefsStore.setUserPassword(activity.accountPassword);
                    // data arrives as a JSON string and is parsed a second time. All six keys must
                    // be present, since toString on a missing one throws NullPointerException
                    // before any session value is stored.
                    Map map = JsonUtils.parseJsonObject(((Map)msg.obj).get("data").toString());
                    String token = map.get("token").toString();
                    String memberID = map.get("memberID").toString();
                    String nickName = map.get("nickName").toString();
                    String pictureUrl = map.get("pictureUrl").toString();
                    String departmentID = map.get("departmentID").toString();
                    String roleIDs = map.get("roleIDs").toString();
                    // PrefsStore persists the values, while AppConstants keeps the same values in
                    // static fields for in-memory reads.
                    PrefsStore.setToken(token);
                    PrefsStore.setMemberId(memberID);
                    PrefsStore.setDocName(nickName);
                    PrefsStore.setDocPicture(pictureUrl);
                    PrefsStore.setDepartmentId(departmentID);
                    PrefsStore.setRoleIds(roleIDs);
                    AppConstants.token=token;
                    AppConstants.memberId=memberID;
                    AppConstants.docName=nickName;
                    AppConstants.docPicture=pictureUrl;
                    AppConstants.departmentId=departmentID;
                    AppConstants.roleIds=roleIDs;
                    // This handler starts MainActivity without finishing LoginActivity.
                    Intent main_intent = new Intent(activity,MainActivity.class);
                    activity.startActivity(main_intent);
                }
                break;
            default:
                break;
        }
    }
}
