/*
 * Handles message 10007 from DiagnosisLoadThread: a retCode of 0 shows the server message as a
 * toast, and a retCode of 1 stores the parsed "data" as the fragment's case info and then calls
 * loadRecord.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.casehistory.DiagnosisinputMainFragment;

import java.util.Map;

public class DiagnosisInputHandler extends Handler {
    final DiagnosisinputMainFragment fragment;

    public DiagnosisInputHandler(DiagnosisinputMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10007:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    DiagnosisinputMainFragment.setCaseInfo(fragment, JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
                    DiagnosisinputMainFragment.loadRecord(fragment);
                }
            // Any other message code or retCode is ignored without calling the superclass.
            default:
        }
    }
}
