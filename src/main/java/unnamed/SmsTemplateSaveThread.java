/*
 * Background thread that sends the template name, content, effective flag and objCode to the SMS
 * template save endpoint. It passes the parsed reply as message 1 to the handler held by the
 * hosting activity's helper.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;

import java.util.HashMap;
import java.util.Map;

class SmsTemplateSaveThread extends Thread {
    final SmsTemplateSaveClickListener owner;

    SmsTemplateSaveThread(SmsTemplateSaveClickListener listener) {
        owner = listener;
    }

    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("comTemplate.templateName", owner.fragment.nameEdit.getText().toString());
        params.put("comTemplate.templateContent", owner.fragment.contentEdit.getText().toString());
        // effectiveValue and objCode are set by picks in the option popup; if no pick was made,
        // the map holds whatever those fields held, possibly null.
        params.put("comTemplate.isEffective", owner.fragment.effectiveValue);
        params.put("comTemplate.objCode", owner.fragment.objCode);

        Object result = NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/orderBedManage/smsTemplateSave?", params, null);
        Map<String, Object> map = (Map<String, Object>) JsonUtils.parseJsonObject(result.toString());

        // The fragment's activity must be an AboutBedManagementMainActivity, or this cast throws
        // ClassCastException.
        Message msg = ((AboutBedManagementMainActivity) owner.fragment.getActivity()).helper.handler.obtainMessage();
        msg.what = 1;
        msg.obj = map;
        ((AboutBedManagementMainActivity) owner.fragment.getActivity()).helper.handler.sendMessage(msg);
    }
}
