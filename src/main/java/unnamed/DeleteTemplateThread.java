/*
 * Deletes one SMS template on the server and posts the parsed reply to the owner's handler as
 * message 3.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DeleteTemplateThread extends Thread {
    final DeleteTemplateClickListener listener;

    DeleteTemplateThread(DeleteTemplateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HashMap params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // The template id is looked up by position when the thread runs, so it is whatever
        // template sits at that index in the owner's list at that time.
        params.put("id", this.listener.adapter.owner.templates.get(this.listener.position).get("templateID").toString());
        String response = NetworkClient.postJson(this.listener.adapter.owner.activity, "/api/doctor/orderBedManage/smsTemplateDelete?", params, null).toString();
        Map result = JsonUtils.parseJsonObject(response);
        Message message = this.listener.adapter.owner.handler.obtainMessage();
        message.what = 3;
        message.obj = result;
        this.listener.adapter.owner.handler.sendMessage(message);
    }
}
