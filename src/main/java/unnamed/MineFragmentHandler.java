/*
 * Runs on the Looper of the thread that constructs it and turns replies from MineDocInfoLoadThread
 * (210) and MineECardThread (1001) into UI changes on MineFragment. In both cases retCode 0 shows
 * retMsg, or a default failure text if it is empty. retCode 1 parses "data" into a fragment field
 * and then refreshes the fragment or opens the e-card screen. Other codes go to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.MineFragment;

import java.util.Map;

public class MineFragmentHandler extends Handler {

    final MineFragment fragment;

    public MineFragmentHandler(MineFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        String retMsg;
        switch (msg.what) {
            case 210:
                retMsg = ((Map) msg.obj).get("retMsg").toString();
                // equals(0) matches only an Integer 0 from the parsed map; any other value or type
                // falls through both branches with no toast.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    String message = retMsg != null && !retMsg.isEmpty() ? retMsg : AppConstants.getInfoFailMsg;
                    FileUtils.showToast(this.fragment.getActivity(), message);
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // The data object is reparsed from its string form and stored on the fragment,
                    // and refreshDoctorInfo reads it from there.
                    this.fragment.doctorInfo = JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
                    MineFragment.refreshDoctorInfo(this.fragment);
                }
                break;
            case 1001:
                // Loading is cleared before retCode is checked, so the indicator stops whichever
                // way the request ended.
                MineFragment.setQrCodeLoading(this.fragment, false);
                retMsg = ((Map) msg.obj).get("retMsg").toString();
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    String message = retMsg != null && !retMsg.isEmpty() ? retMsg : AppConstants.getInfoFailMsg;
                    FileUtils.showToast(this.fragment.getActivity(), message);
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    this.fragment.cardInfo = JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
                    MineFragment.openECardScreen(this.fragment);
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
