/*
 * Applies replies for the honor fragment. It first hides the progress indicator; then 10000
 * replaces honors from the reply's list and refreshes the grid, and 10002 on success shows a toast
 * and reloads both the honors and the main fragment's works. A retCode of 0 shows retMsg as a
 * toast, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.SetHonorFragment;

import java.util.Map;

public class SetHonorHandler extends Handler {
    final SetHonorFragment fragment;

    public SetHonorHandler(SetHonorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the switch, so an unknown code or a failed reply still clears the
        // indicator.
        SetHonorFragment.hideProgress(fragment);
        switch (msg.what) {
            case 10000:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // data is parsed into a map, and its list entry is parsed again into the row
                    // maps.
                    Map<String, Object> honorMore = JsonUtils.parseJsonObject(
                            ((Map<String, Object>) msg.obj).get("data").toString());
                    fragment.honors = JsonUtils.parseJsonObjectList(honorMore.get("list").toString());
                    fragment.honorAdapter.notifyDataSetChanged();
                }
                break;
            case 10002:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(fragment.getActivity(), "删除成功");
                    // Reloading both lists keeps the honor grid and the main fragment's list in
                    // step with the server after a delete.
                    fragment.loadHonors();
                    fragment.mainFragment.loadWorks();
                }
                break;
            default:
                break;

        }
    }
}
