/*
 * Receives the agreement result that AgreementLoadThread posts as message 1241 and updates
 * AgreementDetailActivity on this handler's thread. A retCode of 0 shows a toast with the server
 * message and still calls displayArticle. A retCode of 1 parses "data" into the activity's article
 * before displaying it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.agreement.AgreementDetailActivity;

import java.util.Map;

public class AgreementDetailHandler extends Handler {
    final AgreementDetailActivity activity;

    public AgreementDetailHandler(AgreementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1241:
                String retMsg = ((Map) msg.obj).get("retMsg").toString();
                // retCode is compared with boxed Integers, so it must arrive as an Integer; any
                // other code, or another type, leaves the screen untouched.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    retMsg = retMsg == null || retMsg.isEmpty() ? AppConstants.getInfoFailMsg : retMsg;
                    FileUtils.showToast(this.activity, retMsg);
                    this.activity.displayArticle();
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    this.activity.article = JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
                    this.activity.displayArticle();
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
