/*
 * Fetches the first page of SMS templates, at most 20, on a background thread and posts the parsed
 * reply to the owner's handler as message 2.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SmsTemplateLoadThread extends Thread {
    final SmsTemplateTabFactory owner;

    SmsTemplateLoadThread(SmsTemplateTabFactory owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HashMap params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // Only page 1 is requested here; templates beyond the 20th are not fetched.
        params.put("pageNumber", "1");
        params.put("pageSize", "20");
        String response = NetworkClient.postJson(this.owner.activity, "/api/doctor/orderBedManage/smsTemplate?", params, null).toString();
        Map result = JsonUtils.parseJsonObject(response);
        Message message = this.owner.handler.obtainMessage();
        message.what = 2;
        message.obj = result;
        this.owner.handler.sendMessage(message);
    }
}
