/*
 * Runs the tab refresh of CaseHistoryTabSwitcher as a posted message, so the refresh happens after
 * the check-change callback has returned.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Runs refreshCurrentFragment for message 10, which CaseHistoryTabSwitcher posts. msg.arg1 carries
 * the tab index.
 */
class CaseHistoryTabSwitchHandler extends Handler {
    final CaseHistoryTabSwitcher switcher;

    CaseHistoryTabSwitchHandler(CaseHistoryTabSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void handleMessage(Message msg) {
        // A failing refresh, such as a ClassCastException when fragments are out of order, is
        // logged here and does not escape the handler.
        try {
            switch (msg.what) {
                case 10:
                    int index = msg.arg1;
                    // The index is passed along, but refreshCurrentFragment chooses the tab from
                    // the switcher's currentIndex.
                    this.switcher.refreshCurrentFragment(index);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // refresh failures are logged
            Log.e("CaseHistoryTabSwitchHandler", "handleMessage failed", e);
        }

    }
}
