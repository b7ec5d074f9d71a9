/*
 * Applies server replies for the expedited-fee screen, keyed by message code: 1 loads a stored fee
 * into the form, 2 reports a create or update, and 3 reports a delete. In each case retCode 0
 * shows the server's retMsg, retCode 1 is success, and other values are ignored. A successful save
 * or delete leaves the screen and asks the parent setFragment to reload, so its list shows the
 * change.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.PlusExpeditedFeeFragment;

import java.util.Map;

public class ExpeditedFeeHandler extends Handler {
    
    final PlusExpeditedFeeFragment fragment;
    
    public ExpeditedFeeHandler(PlusExpeditedFeeFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (((Map)msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
                }
                else if (((Map)msg.obj).get("retCode").equals(1)) {
                    // data arrives as a JSON string inside the reply map, so it needs a second
                    // parse to reach withinTime, fee and notes. A missing key throws on toString.
                    Map map = JsonUtils.parseJsonObject(((Map)msg.obj).get("data").toString());
                    // withinTime goes into durationInput and fee into priceInput; the save
                    // listener and threads read them back in the same pairing.
                    this.fragment.durationInput.setText(map.get("withinTime").toString());
                    this.fragment.priceInput.setText(map.get("fee").toString());
                    this.fragment.remarkInput.setText(map.get("notes").toString());
                }
                break;
            case 2:
                if (((Map)msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
                }
                else if (((Map)msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(this.fragment.getActivity(), "成功");
                    // getActivity returns null once the fragment is detached; in that case
                    // navigation and the reload are skipped.
                    if (this.fragment.getActivity() != null) {
                        // Going back first closes this form, then loadData refreshes the parent
                        // list so the saved fee appears.
                        this.fragment.getActivity().onBackPressed();
                        this.fragment.setFragment.loadData();
                    }
                }
                break;
            case 3:
                if (((Map)msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(this.fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
                }
                else if (((Map)msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(this.fragment.getActivity(), "删除成功");
                    if (this.fragment.getActivity() != null) {
                        this.fragment.getActivity().onBackPressed();
                        // Same order as the save branch: leave the form first, then reload so the
                        // deleted fee drops out of the list.
                        this.fragment.setFragment.loadData();
                    }
                }
                break;
            default:
                break;
        }
    }

}
