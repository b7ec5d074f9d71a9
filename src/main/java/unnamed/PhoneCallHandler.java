/*
 * Acts on the replies that the phone-call threads queue, on this handler's looper thread. Code 10
 * stores the detail data, parses its days list into the call records and builds one date option
 * per record before refreshing the views. Codes 11 and 12 toast success and finish the activity on
 * retCode 1. On retCode 0, codes 10 and 11 toast the server's retMsg, while 12 shows the server's
 * retMsg in a TitledConfirmDialog.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.PhoneCallFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PhoneCallHandler extends Handler {

    final PhoneCallFragment fragment;

    /**
     * The implicit Handler constructor binds to the creating thread's Looper, so that thread needs
     * one.
     */
    public PhoneCallHandler(final PhoneCallFragment phonecall) {
        this.fragment = phonecall;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                // The reply map must hold retCode. Values other than 0 or 1 leave the screen
                // unchanged.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    PhoneCallFragment.setOrderDetails(
                            fragment,
                            JsonUtils.parseJsonObject(((HashMap) msg.obj).get(
                                    "data").toString()));
                    // This reads the details stored on the line above, so the two steps must stay
                    // in this order. days must parse as a list of maps.
                    PhoneCallFragment.setCallRecords(
                            fragment,
                            JsonUtils.parseJsonObjectList(PhoneCallFragment.getOrderDetails(fragment)
                                    .get("days").toString()));
                    // The list is replaced rather than cleared, so a repeated detail reply does
                    // not add a second set of dates.
                    PhoneCallFragment.setDateOptions(fragment, new ArrayList());
                    // only the first key of each day entry is used as a date option
                    for (int i = 0; i < PhoneCallFragment.getCallRecords(fragment)
                            .size(); i++) {
                        // Which key counts as first is set by the record map's iterator order. For
                        // example, days [{"Mon":[..]},{"Tue":[..]}] gives date options
                        // ["Mon","Tue"].
                        Iterator<Map.Entry<String, Object>> entries = PhoneCallFragment.getCallRecords(
                                fragment).get(i).entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry<String, Object> entry = entries.next();
                            LogUtil.log("", "Key = " + entry.getKey()
                                    + ", Value = " + entry.getValue());
                            PhoneCallFragment.getDateOptions(fragment)
                                    .add(entry.getKey());
                            // Leaving after the first entry keeps exactly one date per record, so
                            // dates stay index-aligned with the call records.
                            break;
                        }
                    }
                    // The views are refreshed last, so they see the new details, records and date
                    // options together.
                    PhoneCallFragment.refreshOrderViews(fragment);
                }
                break;
            case 11:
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
            case 12:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    // A confirm reply with retCode 0 opens a dialog that receives the ok string
                    // and retMsg; its button clicks go to PhoneCallDialogListener.
                    new TitledConfirmDialog(
                            fragment.getActivity(),
                            fragment.getString(R.string.ok),
                            ((Map) msg.obj).get("retMsg").toString(),
                            false,
                            true,
                            new PhoneCallDialogListener(this)).show();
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
