/*
 * Applies a consultation list reply to the fragment's shared fields: it edits consultationList in
 * place, keeps pageIndex in step with the last page loaded and redraws the adapter if one exists.
 * It must run on the main thread because it changes the list the adapter reads.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.consultation.ConsultationFragment;

import java.util.List;
import java.util.Map;

/**
 * Replies of the consultation list: what 1 is a refresh (the list starts again at page 1), what 2
 * a further page (appended). retCode 0 shows retMsg. Either way the pull indicator is closed.
 */
public class ConsultationHandler extends Handler {
    final ConsultationFragment fragment;

    public ConsultationHandler(ConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // retCode is compared as an Integer; a value other than 0 or 1 skips both branches but
        // still reaches the refresh indicator below.
        if (((Map) msg.obj).get("retCode").equals(0)) {
            FileUtils.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
        } else if (((Map) msg.obj).get("retCode").equals(1)) {
            List<Map<String, Object>> rows = JsonUtils.parseJsonObjectList(((Map) msg.obj).get("data").toString());
            switch (msg.what) {
                case 1:
                    fragment.consultationList.clear();
                    fragment.consultationList.addAll(rows);
                    fragment.pageIndex = 1;
                    break;
                case 2:
                    fragment.consultationList.addAll(rows);
                    // pageIndex moves on only when the page brought rows: from 2, a page with rows
                    // makes it 3, while an empty page leaves it at 2.
                    if (!rows.isEmpty()) {
                        fragment.pageIndex++;
                    }
                    break;
            }
            // Without an adapter the list is still filled, but nothing is redrawn.
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
        // Reached for every reply, error ones included, so the pull indicator also stops after a
        // failure.
        if (ConsultationFragment.getRefreshListView(fragment) != null) {
            ConsultationFragment.getRefreshListView(fragment).onRefreshComplete();
        }
    }
}
