/*
 * Fetches the first page of case history for the fragment's member and order on a background
 * thread, always sending pageNumber "1". The JSON reply is parsed into a map and posted as message
 * 10000 to the fragment's handler, which applies it to the list on its own thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;

import java.util.HashMap;
import java.util.Map;

public class FirstPageLoadThread extends Thread {

    final DiagnosisRecordFragment fragment;

    public FirstPageLoadThread(DiagnosisRecordFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {

        Map<String, String> tempList = new HashMap<String, String>();
        tempList.put("resultType", "json");
        tempList.put("token", AppConstants.token);
        tempList.put("otherMemberID", DiagnosisRecordFragment.getOtherMemberId(fragment));
        tempList.put("orderID", DiagnosisRecordFragment.getOrderId(fragment));
        tempList.put("orderType", DiagnosisRecordFragment.getOrderType(fragment));
        tempList.put("caseHis", "1");
        tempList.put("pageNumber", "1");

        // The response is read synchronously here, and only the parsed map is handed on to the
        // handler.
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/caseHistory/homePageForDoctor?", tempList, null).toString());

        Message msg = DiagnosisRecordFragment.getHandler(fragment).obtainMessage();

        msg.what = 10000;
        msg.obj = map;
        DiagnosisRecordFragment.getHandler(fragment).sendMessage(msg);
    }
}
