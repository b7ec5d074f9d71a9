/*
 * Loads one work order's details on a background thread and sends the parsed reply to
 * FamilyDoctorFragment's handler as message 10. That handler's retCode 1 branch fills in the order
 * details, the member lists and the views.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.FamilyDoctorFragment;

import java.util.HashMap;
import java.util.Map;

public class FamilyDoctorWorkDetailThread extends Thread {
    final FamilyDoctorFragment fragment;
    final HashMap params;

    public FamilyDoctorWorkDetailThread(FamilyDoctorFragment fragment, HashMap hashMap) {
        this.fragment = fragment;
        this.params = hashMap;
    }

    @Override
    public void run() {
        HashMap hashMap = new HashMap();
        hashMap.putAll(this.params);
        hashMap.put("resultType", "json");
        hashMap.put("token", AppConstants.token);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.fragment.getActivity(), "/api/doctor/work/detail?", hashMap, null).toString());
        Message obtainMessage = FamilyDoctorFragment.getHandler(this.fragment).obtainMessage();
        // Code 10 must match the handler's detail case. Any other what value would fall to the
        // default Handler.handleMessage, which does nothing.
        obtainMessage.what = 10;
        obtainMessage.obj = map;
        FamilyDoctorFragment.getHandler(this.fragment).sendMessage(obtainMessage);
    }
}
