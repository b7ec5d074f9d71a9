/*
 * Applies the replies of the fee form's background requests on the handler's thread, where views
 * may be changed. Message 1 is the detail load, 2 is an add or edit save, and 3 is a delete; each
 * carries a parsed reply map. A retCode of 0 shows the server's retMsg. A retCode of 1 fills the
 * inputs for a load; for a save or delete it shows a toast, goes back and calls the owner's
 * onDataChanged callback. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.TelSetFeeFragment;

import java.util.Map;

public class TelSetFeeHandler extends Handler {
    final TelSetFeeFragment owner;

    public TelSetFeeHandler(TelSetFeeFragment telSetFeeFragment) {
        this.owner = telSetFeeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.owner.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // The data value is turned into text and parsed again, so the details arrive
                    // as a nested JSON object. It must hold duration, fee and consultDes.
                    Map<String, Object> retData = JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
                    this.owner.firstEdit.setText(retData.get("duration").toString());
                    this.owner.secondEdit.setText(retData.get("fee").toString());
                    this.owner.thirdEdit.setText(retData.get("consultDes").toString());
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
                    // getActivity returns null once the fragment is detached, for example when the
                    // user left during the request. In that case both the back navigation and the
                    // callback are skipped.
                    if (this.owner.getActivity() != null) {
                        this.owner.getActivity().onBackPressed();
                        // onDataChanged runs after going back has been requested. In this handler
                        // it is the only notice that the entries changed.
                        this.owner.callback.onDataChanged();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            // Delete reply, sent by FeeDeleteThread. It takes the same steps as a save, with a
            // different success toast.
            case 3:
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
