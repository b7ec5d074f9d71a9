/*
 * Handler callback that claims only messages with what 0. It passes the stored object and
 * message.obj, cast to bf, to a static method of bc. Any other message returns false, so the
 * Handler's own handleMessage runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class bd implements Handler.Callback {
    final bc a;


    bd(bc outer) {
        a = outer;
    }


    @Override
    public boolean handleMessage(Message message) {
        boolean flag;

        switch (message.what) {
            default:
                flag = false;
                break;

            case 0:
                bc.access$2700(a, (bf) message.obj);
                flag = true;
                break;
        }

        return flag;
    }
}
