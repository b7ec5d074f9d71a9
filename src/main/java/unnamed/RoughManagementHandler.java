/*
 * Reports the result of message 1 on the rough management screen as a toast: retCode 0 shows the
 * server's retMsg, and retCode 1 shows a fixed success text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoughManagementFragment;

import java.util.Map;

public class RoughManagementHandler extends Handler {

    final RoughManagementFragment fragment;

    public RoughManagementHandler(RoughManagementFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 1:

                // Any other retCode, or any other message code, gives no feedback at all.
                if (((Map<String, Object>)msg.obj).get("retCode").equals(0))
                    FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
                else if (((Map<String, Object>)msg.obj).get("retCode").equals(1))
                    FileUtils.showToast(fragment.getActivity(), "成功");
                break;
        }
    }
}
