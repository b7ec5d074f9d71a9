/*
 * Worker that requests a verification code for a phone number from the same updatePhoneCodeMsg
 * endpoint used by the security screen, and hands the parsed reply to SetTelFragment's handler as
 * message 10001.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

import java.util.HashMap;
import java.util.Map;

class SetTelSendCodeThread extends Thread {
    final SetTelSendCodeClickListener owner;
    final String phone;

    SetTelSendCodeThread(SetTelSendCodeClickListener pOwner, String phone) {
        owner = pOwner;
        this.phone = phone;
    }

    @Override
    public void run() {
        Map<String, String> lParams = new HashMap<>();
        lParams.put("resultType", "json");
        lParams.put("token", AppConstants.token);
        lParams.put("phone", phone);
        // The phone number was read in the click listener, so this thread reads no view.
        Object lResult = NetworkClient.postJson(owner.fragment.getActivity(),
                "/api/common/userSet/updatePhoneCodeMsg?", lParams, null);
        Map<String, Object> map = JsonUtils.parseJsonObject(lResult.toString());
        Message msg = SetTelFragment.getHandler(owner.fragment).obtainMessage();
        msg.obj = map;
        msg.what = 10001;
        SetTelFragment.getHandler(owner.fragment).sendMessage(msg);
    }
}
