/*
 * Handler callback that acts on a Snackbar passed in message.obj: what 0 calls a(), and what 1
 * calls a with arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;

public final class SnackbarMessageCallback implements Handler.Callback {
    public SnackbarMessageCallback() {
    }

    public boolean handleMessage(Message message) {
        boolean isConsumed = true;
        switch(message.what) {
            case 0:
                ((Snackbar)message.obj).a();
                break;
            case 1:
                ((Snackbar)message.obj).a(message.arg1);
                break;
            default:
                // Returning false for any other code lets the Handler's own handleMessage process
                // it.
                isConsumed = false;
        }

        return isConsumed;
    }
}
