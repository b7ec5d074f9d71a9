/*
 * Fetches the service agreement for one service type off the UI thread and hands the parsed map to
 * the activity's handler as message 1241.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.agreement.AgreementDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgreementLoadThread extends Thread {
    final AgreementDetailActivity activity;
    final String serviceType;

    public AgreementLoadThread(AgreementDetailActivity activity, String serviceType) {
        this.activity = activity;
        this.serviceType = serviceType;
    }

    @Override
    public void run() {
        HashMap params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("serviceType", serviceType);
        // The request carries resultType, the shared token and the service type; the reply is read
        // as a JSON string and parsed into a map before posting.
        Object result = NetworkClient.postJson(activity, "/api/common/serviceAgreement?", params, null);
        String response = result.toString();
        result = JsonUtils.parseJsonObject(response);
        // obtainMessage takes a pooled Message bound to the same handler that sendMessage then
        // targets.
        Message message = AgreementDetailActivity.getHandler(activity).obtainMessage();
        message.what = 1241;
        message.obj = result;
        AgreementDetailActivity.getHandler(activity).sendMessage(message);
    }
}
