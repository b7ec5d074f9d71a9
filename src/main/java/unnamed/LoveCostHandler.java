/*
 * Applies server replies for the love-cost screen, keyed by message code: 1 loads a stored entry
 * into the form, 2 reports a create or update, and 3 reports a delete. In each case retCode 0
 * shows the server's retMsg, retCode 1 is success, and other values are ignored. A successful save
 * or delete leaves the screen and asks the parent setFragment to reload its list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.PlusLoveCostFragment;

import java.util.Map;

public class LoveCostHandler extends Handler {
    
    final PlusLoveCostFragment fragment;
    
    public LoveCostHandler(PlusLoveCostFragment fragment) {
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
                    // data is a JSON string inside the reply map. A second parse yields
                    // loveDayStart, loveDayEnd, fee and notes, and each must be present because
                    // toString is called on it.
                    Map map = JsonUtils.parseJsonObject(((Map)msg.obj).get("data").toString());
                    this.fragment.startDateView.setText(map.get("loveDayStart").toString());
                    this.fragment.endDateView.setText(map.get("loveDayEnd").toString());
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
                    // getActivity returns null once the fragment is detached; in that case both
                    // the back navigation and the reload are skipped.
                    if (this.fragment.getActivity() != null) {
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
                        // Leave the form first, then reload, so the parent list no longer shows
                        // the deleted entry.
                        this.fragment.getActivity().onBackPressed();
                        this.fragment.setFragment.loadData();
                    }
                }
                break;
            default:
                break;
        }
    }

}
