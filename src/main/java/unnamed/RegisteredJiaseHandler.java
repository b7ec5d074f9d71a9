/*
 * Acts on the replies that this screen's threads queue, on this handler's looper thread. For codes
 * 10, 11 and 12, retCode 0 toasts the server's retMsg. On retCode 1, code 10 unpacks the data
 * object into request params, a menu list and an order detail, then binds them to the views. Codes
 * 11 and 12 toast success and finish the activity. Any other retCode does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.RegisteredJiaseFragment;

import java.util.Map;

public class RegisteredJiaseHandler extends Handler {

    final RegisteredJiaseFragment fragment;

    /**
     * The implicit Handler constructor binds to the creating thread's Looper.
     */
    public RegisteredJiaseHandler(final RegisteredJiaseFragment registeredjiase) {
        this.fragment = registeredjiase;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // The data value is turned back into a string and parsed again. It must be
                    // stored first, because the next two steps read it back through
                    // getRequestParams.
                    RegisteredJiaseFragment.setRequestParams(
                            fragment,
                            JsonUtils.parseJsonObject(((Map) msg.obj).get(
                                    "data").toString()));
                    // plusDayMap must parse as a list of maps. RegisteredJiaseItemSelectListener
                    // later reads each item's value field by index.
                    RegisteredJiaseFragment.setMenuItems(
                            fragment,
                            JsonUtils.parseJsonObjectList(RegisteredJiaseFragment.getRequestParams(fragment)
                                    .get("plusDayMap").toString()));

                    // The detail object supplies visitTime, which
                    // RegisteredJiaseConfirmClickListener sends as oldVisitTime.
                    RegisteredJiaseFragment.setOrderDetail(
                            fragment,
                            JsonUtils.parseJsonObject(
                                    RegisteredJiaseFragment.getRequestParams(fragment).get("detail")
                                            .toString()));
                    // Binding runs last, after all three values are set, so the views see this
                    // reply's data.
                    RegisteredJiaseFragment.bindOrderDetail(fragment);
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
