/*
 * Saves one alternate phone through alterPhoneUpdate on a background thread and posts the reply,
 * tagged with the submitted number, to SetTelFragment's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

import java.util.HashMap;
import java.util.Map;

class UpdateAlterPhoneThread extends Thread {
    final ConfirmPhoneDialogListener owner;
    final String phone;

    UpdateAlterPhoneThread(ConfirmPhoneDialogListener pOwner, String phone) {
        owner = pOwner;
        this.phone = phone;
    }

    @Override
    public void run() {
        Map<String, String> lParams = new HashMap<>();
        lParams.put("resultType", "json");
        lParams.put("token", AppConstants.token);
        // The key carries the slot: phoneType 2 sends capDoctor.alterPhone2.
        lParams.put("capDoctor.alterPhone" + owner.phoneType, phone);
        Object lResult = NetworkClient.postJson(owner.fragment.getActivity(),
                "/api/doctor/consult/alterPhoneUpdate?", lParams, null);
        Map<String, Object> map = JsonUtils.parseJsonObject(lResult.toString());
        // The submitted number is added to the reply, replacing any phone key the server sent,
        // because TelHandler displays map.get("phone").
        map.put("phone", phone);
        Message msg = SetTelFragment.getHandler(owner.fragment).obtainMessage();
        msg.obj = map;
        // Type 1 gives 10004 and type 2 gives 10005.
        msg.what = 10003 + owner.phoneType;
        SetTelFragment.getHandler(owner.fragment).sendMessage(msg);
    }
}
