/*
 * Handles the family-doctor list reply on the main thread, swaps the owner's item list for the
 * parsed one and redraws the adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * The family-doctor list reply (what 1): retCode 0 shows retMsg, 1 replaces the items.
 */
class FamilyListHandler extends Handler {
    final FimConsultationCallback owner;

    FamilyListHandler(FimConsultationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (((Map) msg.obj).get("retCode").equals(0)) {
                FileUtils.showToast(owner.fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
            } else if (((Map) msg.obj).get("retCode").equals(1)) {
                Map map = JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
                // The reply's data is an object whose list field holds the rows; owner.items is
                // replaced by a new list rather than filled in place.
                owner.items = JsonUtils.parseJsonObjectList(map.get("list").toString());
                owner.adapter.notifyDataSetChanged();
            }
        }
    }
}
