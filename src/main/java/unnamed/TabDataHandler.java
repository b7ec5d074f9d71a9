/*
 * Applies list replies on the looper it was created on: code 1 refreshes the fee list and code 2
 * the time list. retCode 0 toasts the server's retMsg; retCode 1 unwraps data.list into row maps,
 * replaces the owner's list and notifies its adapter; any other retCode is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class TabDataHandler extends Handler {
    final ServerSettingTabFactory owner;

    TabDataHandler(ServerSettingTabFactory pOwner) {
        owner = pOwner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (((Map<?, ?>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(owner.fragment.getActivity(),
                            ((Map<?, ?>) msg.obj).get("retMsg").toString());
                } else if (((Map<?, ?>) msg.obj).get("retCode").equals(1)) {
                    // data holds nested JSON, so it is turned back into a string and parsed again,
                    // and its list entry likewise becomes a list of maps.
                    Map<String, Object> data = JsonUtils
                            .parseJsonObject(((Map<?, ?>) msg.obj).get("data")
                                    .toString());
                    owner.feeItems = JsonUtils.parseJsonObjectList(data.get("list").toString());
                    owner.feeAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (((Map<?, ?>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(owner.fragment.getActivity(),
                            ((Map<?, ?>) msg.obj).get("retMsg").toString());
                } else if (((Map<?, ?>) msg.obj).get("retCode").equals(1)) {
                    Map<String, Object> data = JsonUtils
                            .parseJsonObject(((Map<?, ?>) msg.obj).get("data")
                                    .toString());
                    // Same unwrapping as the fee case, writing timeItems instead.
                    owner.timeItems = JsonUtils.parseJsonObjectList(data.get(
                            "list").toString());
                    owner.timeAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
