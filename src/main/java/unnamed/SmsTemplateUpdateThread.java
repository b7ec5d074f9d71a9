/*
 * Saves an edited SMS template from a background thread. It gathers the name and content from the
 * fragment's edit fields, the chosen effective flag and objCode, and the existing templateID. It
 * posts these to smsTemplateUpdate and sends the parsed reply as message 1 to the hosting
 * activity's helper handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;

import java.util.HashMap;
import java.util.Map;

class SmsTemplateUpdateThread extends Thread {

    final ReWriteSmsTemplateSaveClickListener listener;

    SmsTemplateUpdateThread(ReWriteSmsTemplateSaveClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("comTemplate.templateName", listener.fragment.nameEdit.getText().toString());
        params.put("comTemplate.templateContent", listener.fragment.contentEdit.getText().toString());
        // effective and objCode hold whatever was last stored in the fragment, for example by
        // OptionItemClickListener.
        params.put("comTemplate.isEffective", listener.fragment.effective);
        params.put("comTemplate.objCode", listener.fragment.objCode);
        // The fragment's template map must hold templateID, or the toString call throws.
        params.put("comTemplate.templateID", listener.fragment.template.get("templateID").toString());
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(listener.fragment.getActivity(),
                "/api/doctor/orderBedManage/smsTemplateUpdate?", params, null).toString());

        // The reply goes to the activity's handler rather than the fragment's, so the fragment
        // must be attached to an AboutBedManagementMainActivity for the cast to succeed.
        Message msg = ((AboutBedManagementMainActivity)listener.fragment.getActivity()).helper.handler.obtainMessage();
        msg.what = 1;
        msg.obj = map;
        ((AboutBedManagementMainActivity)listener.fragment.getActivity()).helper.handler.sendMessage(msg);
    }
}
