/*
 * Shows a toast for each bed-action reply that arrives as message 1. When retCode is 0 the toast
 * is the server's retMsg, and when it is 1 the toast is a fixed success text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementListFragment;

import java.util.Map;

/**
 * Results of the bed actions (check in, leaves tomorrow, leave), all sent as what 1.
 */
public class PreciseListHandler extends Handler {

    final PreciseManagementListFragment fragment;

    public PreciseListHandler(PreciseManagementListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 1:
                // Only an Integer 0 or 1 matches, so any other code shows nothing. The bed list is
                // not reloaded here.
                if (((Map<String, Object>)msg.obj).get("retCode").equals(0))
                    FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
                else if (((Map<String, Object>)msg.obj).get("retCode").equals(1))
                    FileUtils.showToast(fragment.getActivity(), "成功");
                break;
        }
    }
}
