/*
 * Requests the doctor's e-card for the given member ID in the background and posts the parsed
 * reply to MineFragment's handler as what = 1001. MineFragmentHandler then clears the QR-code
 * loading flag and either shows a toast or opens the e-card screen.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.MineFragment;

import java.util.HashMap;
import java.util.Map;

public class MineECardThread extends Thread {

    final MineFragment fragment;
    /**
     * Sent as "memberID" exactly as given to the constructor.
     */
    final String memberId;

    public MineECardThread(MineFragment fragment, String memberId) {
        this.fragment = fragment;
        this.memberId = memberId;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("memberID", memberId);
        String url = "/api/common/eCard/doctor?";
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(
                fragment.getActivity(), url, params, null).toString());
        Message msg = MineFragment.getHandler(fragment).obtainMessage();
        msg.what = 1001;
        msg.obj = map;
        MineFragment.getHandler(fragment).sendMessage(msg);
    }
}
