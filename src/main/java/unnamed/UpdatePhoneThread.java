/*
 * Changes the first phone through updatePhone on a background thread, sending the number with the
 * verification code from codeInput, and posts the reply to SetTelFragment's handler as code 10002.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

import java.util.HashMap;
import java.util.Map;

class UpdatePhoneThread extends Thread {
    final ConfirmPhoneUpdateListener owner;
    final String phone;

    UpdatePhoneThread(ConfirmPhoneUpdateListener pOwner, String phone) {
        this.owner = pOwner;
        this.phone = phone;
    }

    @Override
    public void run() {
        Map<String, String> lParams = new HashMap<>();
        lParams.put("resultType", "json");
        lParams.put("token", AppConstants.token);
        // codeInput is read here on the worker thread, at run time rather than at click time.
        lParams.put("verifyCode", owner.codeInput.getText().toString());
        lParams.put("phone", phone);
        Object lResult = NetworkClient.postJson(owner.fragment.getActivity(),
                "/api/common/userSet/updatePhone?", lParams, null);
        Map<String, Object> map = JsonUtils.parseJsonObject(lResult.toString());
        // The number is copied into the reply so TelHandler can show it under code 10002.
        map.put("phone", phone);
        Message msg = SetTelFragment.getHandler(owner.fragment).obtainMessage();
        msg.obj = map;
        msg.what = 10002;
        SetTelFragment.getHandler(owner.fragment).sendMessage(msg);
    }
}
