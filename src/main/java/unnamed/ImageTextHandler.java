/*
 * Acts on the replies that the image-text threads queue, on this handler's looper thread. For each
 * of codes 10, 11 and 12, retCode 0 toasts the server's retMsg and retCode 1 counts as success.
 * Any other retCode does nothing. On success, 10 stores the parsed data object and refreshes the
 * order views, while 11 (cancel) and 12 (confirm) toast the app's success text and finish the
 * activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ImageTextFragment;

import java.util.Map;

public class ImageTextHandler extends Handler {

    final ImageTextFragment fragment;

    /**
     * The implicit no-argument Handler constructor binds to the Looper of the thread that creates
     * this handler, so that thread needs a Looper.
     */
    public ImageTextHandler(final ImageTextFragment imagetext) {
        this.fragment = imagetext;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                // The reply map must contain retCode; a missing key makes get return null before
                // equals is called.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // The data value is turned back into a string and parsed again into its own
                    // map. The views are refreshed only after it is stored, so they read the new
                    // details.
                    ImageTextFragment.setOrderDetails(
                            fragment,
                            JsonUtils.parseJsonObject(((Map) msg.obj).get(
                                    "data").toString()));
                    ImageTextFragment.refreshOrderViews(fragment);
                }
                break;
            case 11:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {

                    FileUtils.showToast(fragment.getActivity(),
                            AppConstants.opOkMsg);
                    // getActivity() is null while the fragment is detached; the check keeps
                    // finish() from being called on null.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                    }
                }
                break;
            case 12:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {

                    FileUtils.showToast(fragment.getActivity(),
                            AppConstants.opOkMsg);
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                    }
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
