/*
 * Receives the replies posted by the family doctor worker threads and applies them on the
 * handler's looper thread, choosing by msg.what. Code 10 loads order details into the fragment,
 * while 11 and 12 end the screen after a success. Every branch compares retCode with Integer 0 or
 * 1 using equals, so a retCode of another type, such as Long 1, matches neither and the message is
 * dropped silently.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.FamilyDoctorFragment;

import java.util.Map;

public class FamilyDoctorHandler extends Handler {
    final FamilyDoctorFragment fragment;

    public FamilyDoctorHandler(FamilyDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                // retCode 0 means the server refused, and its retMsg is shown as is. A missing
                // retCode makes get return null, and the equals call then throws.
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // data arrives as JSON text and is stored as the order details first, because
                    // the next two lines read names and permit from that stored map. Each of those
                    // becomes a list of maps before the views are redrawn.
                    FamilyDoctorFragment.setOrderDetails(this.fragment, JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
                    FamilyDoctorFragment.setFamilyMembers(this.fragment, JsonUtils.parseJsonObjectList(FamilyDoctorFragment.getOrderDetails(this.fragment).get("names").toString()));
                    FamilyDoctorFragment.setOtherMembers(this.fragment, JsonUtils.parseJsonObjectList(FamilyDoctorFragment.getOrderDetails(this.fragment).get("permit").toString()));
                    FamilyDoctorFragment.refreshOrderViews(this.fragment);
                    return;
                } else {
                    return;
                }
            // 11 (cancel order) and 12 (confirm) both show the success toast and finish the
            // activity on success while the fragment is attached.
            case 11:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // getActivity() is null once the fragment is detached, so this guard skips
                    // both the toast and finish() instead of dereferencing null.
                    if (this.fragment.getActivity() == null) { return; }
                    FileUtils.showToast(this.fragment.getActivity(), AppConstants.opOkMsg);
                    this.fragment.getActivity().finish();
                    return;
                } else {
                    return;
                }
            case 12:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    if (this.fragment.getActivity() == null) { return; }
                    FileUtils.showToast(this.fragment.getActivity(), AppConstants.opOkMsg);
                    this.fragment.getActivity().finish();
                    return;
                } else {
                    return;
                }
            default:
                super.handleMessage(msg);
                return;
        }
    }
}
