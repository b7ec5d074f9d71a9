package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.consultation.ConsultationFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of the consultation list with the given parameters (pageIndex, pageSize) and posts
 * the reply to the fragment's handler: what 1 for page 1 (a refresh), what 2 for a further page.
 */
public class ConsultationLoadThread extends Thread {
    final ConsultationFragment fragment;
    final HashMap<String, String> params;

    public ConsultationLoadThread(ConsultationFragment fragment, HashMap<String, String> params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/consult/consultList?", params, null).toString());
        Message msg = ConsultationFragment.getHandler(fragment).obtainMessage();
        msg.what = "1".equals(params.get("pageIndex")) ? 1 : 2;
        msg.obj = result;
        ConsultationFragment.getHandler(fragment).sendMessage(msg);
    }
}
