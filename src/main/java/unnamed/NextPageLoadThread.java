/*
 * Requests the page after the fragment's stored page on a background thread, using the same
 * parameters as the first-page load. The parsed JSON reply is posted as message 10001, so the
 * handler appends its rows rather than replacing the list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;

import java.util.HashMap;
import java.util.Map;

public class NextPageLoadThread extends Thread {

    final DiagnosisRecordFragment fragment;

    public NextPageLoadThread(DiagnosisRecordFragment fragment) {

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
        // Example: a stored page of 2 sends "3", and after an empty first page resets the page to
        // 0, this sends "1".
        tempList.put("pageNumber", (DiagnosisRecordFragment.getPage(fragment) + 1) + "");

        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/caseHistory/homePageForDoctor?", tempList, null).toString());

        Message msg = DiagnosisRecordFragment.getHandler(fragment).obtainMessage();

        msg.what = 10001;
        msg.obj = map;
        DiagnosisRecordFragment.getHandler(fragment).sendMessage(msg);
    }
}
