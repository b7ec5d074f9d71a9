/*
 * Handles message 10000 from BaseInfoLoadThread by storing the case data on BaseInfoFragment and
 * filling its form from it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.doctor.ui.casehistory.BaseInfoFragment;

import java.util.Map;

public class BaseInfoHandler extends Handler {
    final BaseInfoFragment fragment;

    public BaseInfoHandler(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 10000:
                    // The two tests together pass only when retCode equals the Integer 1; a
                    // retCode of 0 gives no feedback at all.
                    if (!((Map) msg.obj).get("retCode").equals(0) && ((Map) msg.obj).get("retCode").equals(1)) {
                        // The data is stored first and then read back through getCaseData, so
                        // fillForm sees what was just parsed.
                        BaseInfoFragment.setCaseData(fragment, JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
                        fragment.fillForm(BaseInfoFragment.getCaseData(fragment));
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        } catch (Exception e) {
            // errors while filling the form are logged
            Log.e("BaseInfoHandler", "Failed to fill base info form", e);
        }

    }
}
