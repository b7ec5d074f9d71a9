/*
 * Receives on the main thread the message 10003 that FindPasswordDirectThread posts after a direct
 * reset and acts on the map's retCode. A retCode of 0 shows the server's retMsg. A retCode of 1
 * shows the success text, logs out through NetworkClient, remembers the login name and opens
 * LoginActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.FindPasswordDirectActivity;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;

import java.util.Map;

public class FindPasswordDirectHandler extends Handler {
    final FindPasswordDirectActivity activity;
    public FindPasswordDirectHandler(FindPasswordDirectActivity findPasswordDirectActivity) {
        super();
        this.activity=findPasswordDirectActivity;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what){
            case 10003:
                // retCode is compared with equals against the Integer values 0 and 1, so any other
                // value or type falls through with no feedback.
                if(((Map)msg.obj).get("retCode").equals(0)){
                    FileUtils.showToast(activity,((Map)msg.obj).get("retMsg").toString());
                }else if(((Map)msg.obj).get("retCode").equals(1)){
                    FileUtils.showToast(activity, AppConstants.setOkMsg);
                    NetworkClient.logout();
                    PrefsStore.setUserName(FindPasswordDirectActivity.getLoginName(activity));
                    Intent intent = new Intent(activity, LoginActivity.class) ;
                    // With FLAG_ACTIVITY_CLEAR_TOP, if LoginActivity is already in the task, the
                    // activities above it are cleared.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
                break;
            default:
                super.dispatchMessage(msg);
        }
    }
}
