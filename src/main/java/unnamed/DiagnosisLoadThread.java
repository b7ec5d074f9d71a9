/*
 * Loads one medical record by id on a background thread and posts the parsed reply to
 * DiagnosisinputMainFragment's handler as message 10007.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.casehistory.DiagnosisinputMainFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiagnosisLoadThread extends Thread {
    final DiagnosisinputMainFragment fragment;
    final String id;

    public DiagnosisLoadThread(DiagnosisinputMainFragment fragment, String id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void run() {
        HashMap params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // id is the record id given to the constructor; it is sent unchanged together with
        // resultType and the shared token.
        params.put("id", this.id);
        // The request blocks this thread until postJson returns; its result is turned into a
        // string before parsing.
        String response = NetworkClient.postJson(fragment.getActivity(), "/api/member/caseHistory/findMedical?", params, null).toString();
        Map result = JsonUtils.parseJsonObject(response);
        Message message = DiagnosisinputMainFragment.getHandler(fragment).obtainMessage();
        message.what = 10007;
        message.obj = result;
        DiagnosisinputMainFragment.getHandler(fragment).sendMessage(message);
    }
}
