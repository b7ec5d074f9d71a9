/*
 * Handles, on the main thread, the results that the forget-password worker threads post to
 * ForgetPasswordActivity: 10000 from SendVerifyCodeThread, 10001 from ResendCodeThread, 10002 from
 * UpdatePasswordThread and 10003 from LoginThread. Each carries a parsed JSON map whose retCode is
 * 0 on failure and 1 on success. Message 10004 instead carries a boolean for the loading view.
 * Depending on the case, the handler swaps fragments in forgetpassword_frame_layout, writes
 * credentials to PrefsStore and AppConstants, or starts MainActivity.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.login.ChangePasswordDefeatFragment;
import com.brarevik.yimi.doctor.ui.login.ChangePasswordFragment;
import com.brarevik.yimi.doctor.ui.login.ChangePasswordSuccessFragment;
import com.brarevik.yimi.doctor.ui.login.ForgetPasswordActivity;
import com.brarevik.yimi.doctor.ui.main.MainActivity;

import java.util.Map;

public class ForgetPasswordHandler extends Handler {
    final ForgetPasswordActivity activity;
    public ForgetPasswordHandler(ForgetPasswordActivity forgetPasswordActivity) {
        super();
        this.activity=forgetPasswordActivity;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what){
            case 10000://获取验证码成功与失败
                // retCode is a boxed Integer compared by equals, so a value other than 0 or 1 does
                // nothing in any case.
                if(((Map)msg.obj).get("retCode").equals(0)){
                    FileUtils.showToast(activity,"获取验证码失败");
                }else if (((Map)msg.obj).get("retCode").equals(1)){
                    //获取手机验证码
                    FileUtils.showToast(activity, "获取验证码成功");
                    // The ChangePasswordFragment is stored in the activity before it is shown,
                    // because case 10004 later reaches it through getChangePasswordFragment.
                    FragmentManager manager = activity.getFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    ForgetPasswordActivity.setChangePasswordFragment(activity,new ChangePasswordFragment());
                    // The activity is cast to ResultCallback and SubmitListener, so
                    // ForgetPasswordActivity must implement both or these casts throw
                    // ClassCastException.
                    ForgetPasswordActivity.getChangePasswordFragment(activity).setFirstListener((ResultCallback) activity);
                    ForgetPasswordActivity.getChangePasswordFragment(activity).setSecondListener((SubmitListener) activity);
                    transaction.replace(R.id.forgetpassword_frame_layout, ForgetPasswordActivity.getChangePasswordFragment(activity));
                    // This replace is not added to the back stack, so Back does not bring back the
                    // fragment it replaced.
                    transaction.commit();
                }
                break;
            // A resend only reports its outcome; the fragment on screen stays as it is.
            case 10001:
                if(((Map)msg.obj).get("retCode").equals(0)){
                    FileUtils.showToast(activity, "获取验证码失败");
                }else if(((Map)msg.obj).get("retCode").equals(1)){
                    FileUtils.showToast(activity, "获取验证码成功");
                }
                break;
            case 10002:
                // On failure, the server's retMsg is appended to the toast and a
                // ChangePasswordDefeatFragment is shown. This is the one transaction here added to
                // the back stack, so Back pops it and returns to the fragment it replaced.
                if(((Map)msg.obj).get("retCode").equals(0)){
                    FileUtils.showToast(activity,"修改密码失败，" + ((Map)msg.obj).get("retMsg"));
                    FragmentManager manager = activity.getFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    ForgetPasswordActivity.setDefeatFragment(activity,new ChangePasswordDefeatFragment());
                    // These casts require ForgetPasswordActivity to implement BackPressedListener
                    // and DismissListener.
                    ForgetPasswordActivity.getDefeatFragment(activity).setFirstListener((BackPressedListener) activity);
                    ForgetPasswordActivity.getDefeatFragment(activity).setSecondListener((DismissListener)activity);
                    transaction.replace(R.id.forgetpassword_frame_layout, ForgetPasswordActivity.getDefeatFragment(activity));
                    transaction.addToBackStack(null);
                    transaction.commit();
                }else if(((Map)msg.obj).get("retCode").equals(1)){
                    FileUtils.showToast(activity,"修改密码成功");
                    FragmentManager manager = activity.getFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    ForgetPasswordActivity.setSuccessFragment(activity,new ChangePasswordSuccessFragment());
                    ForgetPasswordActivity.getSuccessFragment(activity).setListener(activity);
                    transaction.replace(R.id.forgetpassword_frame_layout, ForgetPasswordActivity.getSuccessFragment(activity));
                    transaction.commit();
                }
                break;
            case 10003:
                // A failed login still stores the phone as the user name but saves an empty
                // password, so the attempted password is not kept.
                if(((Map)msg.obj).get("retCode").equals(0)){
                    FileUtils.showToast(activity,"登录失败");
                    PrefsStore.setUserName(ForgetPasswordActivity.getPhone(activity));
                    PrefsStore.setUserPassword("");
                }else if(((Map)msg.obj).get("retCode").equals(1)){
                    FileUtils.showToast(activity,"登录成功");
                    PrefsStore.setUserName(ForgetPasswordActivity.getPhone(activity));
                    // On success, the phone and the new password are saved. Then token, memberID,
                    // nickName and pictureUrl are read from the nested data JSON; a missing key
                    // makes toString throw NullPointerException before any of them is stored.
                    PrefsStore.setUserPassword(ForgetPasswordActivity.getNewPassword(activity));
                    Map map = JsonUtils.parseJsonObject(((Map)msg.obj).get("data").toString());
                    String token = map.get("token").toString();
                    String memberID = map.get("memberID").toString();
                    String nickName = map.get("nickName").toString();
                    String pictureUrl = map.get("pictureUrl").toString();
                    PrefsStore.setToken(token);
                    PrefsStore.setMemberId(memberID);
                    // AppConstants holds these values in static fields for in-memory use; only
                    // token and memberId are also persisted to PrefsStore here.
                    AppConstants.token = token;
                    AppConstants.memberId = memberID;
                    AppConstants.docName = nickName;
                    AppConstants.docPicture = pictureUrl;
                    Intent mainActivityIntent = new Intent(activity, MainActivity.class);
                    activity.startActivity(mainActivityIntent);
                }
                break;
            case 10004:
                // Relies on case 10000 having already created the change-password fragment; the
                // boolean in obj sets whether its loading view shows.
                ForgetPasswordActivity.getChangePasswordFragment(activity).setLoadingVisible(((boolean)msg.obj));
                break;
            default:
                break;
        }
    }
}
