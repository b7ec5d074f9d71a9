package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Handles only what 10, which refreshes the current tab. Other messages are ignored and any
 * exception is logged. It runs on the looper of the thread that built the switcher.
 */
class TabSwitchHandler extends Handler {
    final FragmentTabSwitcher tabSwitcher;

    TabSwitchHandler(FragmentTabSwitcher tabSwitcher) {
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 10: {
                    int idx = msg.arg1;
                    tabSwitcher.refreshCurrentFragment(idx);
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("TabSwitchHandler", "handleMessage failed", e);
        }
    }
}
