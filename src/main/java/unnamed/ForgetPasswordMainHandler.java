/*
 * Handles messages posted to ForgetPasswordMainActivity on the main thread. Messages 10000 and
 * 10002 from SendCodeCountdownThread disable and re-enable the send-code button. Message 10006
 * from FetchFindPasswordMethodsThread carries the recovery methods; on success its data is copied
 * into the activity before navigateNextOf is called.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.ForgetPasswordMainActivity;

import java.util.Map;

public class ForgetPasswordMainHandler extends Handler{
    final ForgetPasswordMainActivity activity;
    public ForgetPasswordMainHandler(ForgetPasswordMainActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what){
            case 10000:
                if(((Map)msg.obj).get("retCode").equals(0)){
                    FileUtils.showToast(activity, ((Map)msg.obj).get("retMsg").toString());
                }else if(((Map)msg.obj).get("retCode").equals(1)){
                    FileUtils.showToast(activity,"获取成功，请稍后");
                    // The button stays disabled until message 10002 arrives, which
                    // SendCodeCountdownThread posts 30 seconds after its request.
                    ForgetPasswordMainActivity.getCodeButtonOf(activity).setEnabled(false);
                }
                break;
            case 10002:
                // The button is re-enabled whether or not the earlier request succeeded.
                ForgetPasswordMainActivity.getCodeButtonOf(activity).setEnabled(true);
                break;
            case 10006:
                if(((Map)msg.obj).get("retCode").equals(0)){
                    FileUtils.showToast(activity, ((Map)msg.obj).get("retMsg").toString());
                }else if(((Map)msg.obj).get("retCode").equals(1)){
                    // data is itself a JSON string and is parsed into params. mainType must be
                    // present because toString on null would throw. The three existing* keys are
                    // optional, and their fields keep their old values when the key is absent.
                    activity.params = JsonUtils.parseJsonObject(((Map)msg.obj).get("data").toString());
                    LogUtil.debug("map",activity.params.toString());
                    ForgetPasswordMainActivity.setMainTypeOf(activity,activity.params.get("mainType").toString());
                    if(activity.params.get("existedPhone") != null)
                        activity.existedPhone = activity.params.get("existedPhone").toString();
                    if(activity.params.get("existedEmail") != null)
                        activity.existedEmail = activity.params.get("existedEmail").toString();
                    if(activity.params.get("existedQuestion") != null)
                        activity.existedQuestion = activity.params.get("existedQuestion").toString();
                    // Navigation runs only after mainType and the existing* fields are set.
                    ForgetPasswordMainActivity.navigateNextOf(activity);
                }
                break;
            default:
                break;
        }
    }
}
