/*
 * Applies the replies of the time form's background requests on the handler's thread. Message 1 is
 * a load, 2 is an add or edit save, and 3 is a delete; each carries a parsed reply map. A retCode
 * of 0 shows the server's retMsg. For codes 2 and 3, a retCode of 1 shows a toast, goes back while
 * the fragment is still attached and calls the owner's onDataChanged callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.TelSetTimeFragment;

import java.util.Map;

public class TelSetTimeHandler extends Handler {
    final TelSetTimeFragment owner;

    public TelSetTimeHandler(TelSetTimeFragment telSetTimeFragment) {
        this.owner = telSetTimeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.owner.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // On a successful load the nested data is parsed but not kept, so no input is
                    // filled in this branch.
                    JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
                    return;
                } else {
                    return;
                }
            case 2:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.owner.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    FileUtils.showToast(this.owner.getActivity(), "成功");
                    // A null activity means the fragment is no longer attached, so the back
                    // navigation and the callback are both skipped.
                    if (this.owner.getActivity() != null) {
                        this.owner.getActivity().onBackPressed();
                        this.owner.callback.onDataChanged();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 3:
                // Delete reply, sent by TimeDeleteThread. It takes the same steps as a save, with
                // a different success toast.
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.owner.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    FileUtils.showToast(this.owner.getActivity(), "删除成功");
                    if (this.owner.getActivity() != null) {
                        this.owner.getActivity().onBackPressed();
                        this.owner.callback.onDataChanged();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
