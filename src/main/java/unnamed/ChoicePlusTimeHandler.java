package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.ChoicePlusTimeFragment;

import java.util.Map;

/**
 * Replies of PlusTimeUpdateThread: what 1 opened a slot, what 2 closed it. retCode 0 shows retMsg;
 * 1 marks the slot as ChoicePlusTimeFragment does for the slots it is given.
 */
public class ChoicePlusTimeHandler extends Handler {
    final ChoicePlusTimeFragment fragment;

    public ChoicePlusTimeHandler(ChoicePlusTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (((Map) msg.obj).get("retCode").equals(0)) {
            FileUtils.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
        } else if (((Map) msg.obj).get("retCode").equals(1)) {
            TextView slot = (TextView) ((Map) msg.obj).get("slot");
            switch (msg.what) {
                case 1:
                    slot.setText("开通");
                    slot.setBackgroundResource(R.drawable.plustime_open);
                    break;
                case 2:
                    slot.setText("");
                    slot.setBackgroundResource(R.drawable.plustime_closed);
                    break;
            }
        }
    }
}
