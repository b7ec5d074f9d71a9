package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Runs refreshCurrentFragment for message 10, which TabFragmentSwitcher2 posts. msg.arg1 carries
 * the tab index.
 */
class TabSwitchHandler2 extends Handler {
    final TabFragmentSwitcher2 switcher;

    TabSwitchHandler2(TabFragmentSwitcher2 switcher) {
        this.switcher = switcher;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 10:
                    int index = msg.arg1;
                    this.switcher.refreshCurrentFragment(index);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // refresh failures are logged
            Log.e("TabSwitchHandler2", "handleMessage failed", e);
        }

    }
}
