/*
 * Posts the work-confirm request off the UI thread and sends the parsed reply to
 * FamilyDoctorFragment's handler as message 12. On retCode 1 that handler toasts and finishes the
 * activity; on 0 it shows the server's retMsg.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.FamilyDoctorFragment;

import java.util.HashMap;
import java.util.Map;

public class FamilyDoctorConfirmThread extends Thread {
    final FamilyDoctorFragment fragment;
    final HashMap params;

    public FamilyDoctorConfirmThread(FamilyDoctorFragment fragment, HashMap hashMap) {
        this.fragment = fragment;
        this.params = hashMap;
    }

    @Override
    public void run() {
        // The worker builds its own map so the listener's params stay as given, and resultType and
        // token are always added last.
        HashMap hashMap = new HashMap();
        hashMap.putAll(this.params);
        hashMap.put("resultType", "json");
        hashMap.put("token", AppConstants.token);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.fragment.getActivity(), "/api/doctor/work/confirm?", hashMap, null).toString());
        Message obtainMessage = FamilyDoctorFragment.getHandler(this.fragment).obtainMessage();
        obtainMessage.what = 12;
        obtainMessage.obj = map;
        FamilyDoctorFragment.getHandler(this.fragment).sendMessage(obtainMessage);
    }
}
