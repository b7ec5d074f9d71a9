/*
 * Requests a patient's case-history home page for the doctor on a background thread and posts the
 * parsed reply to BaseInfoFragment's handler as message 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.casehistory.BaseInfoFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseInfoLoadThread extends Thread {
    final BaseInfoFragment fragment;

    public BaseInfoLoadThread(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap params = new HashMap();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // Member, order id and order type are read from the fragment when the thread runs, not
        // when it is built.
        params.put("otherMemberID", BaseInfoFragment.getOtherMemberId(fragment));
        params.put("orderID", BaseInfoFragment.getOrderId(fragment));
        params.put("orderType", BaseInfoFragment.getOrderType(fragment));
        // caseHis is sent as the constant string "0" on every request.
        params.put("caseHis", "0");
        String response = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/caseHistory/homePageForDoctor?", params, null).toString();
        Map result = JsonUtils.parseJsonObject(response);
        Message message = BaseInfoFragment.getHandler(fragment).obtainMessage();
        message.what = 10000;
        message.obj = result;
        BaseInfoFragment.getHandler(fragment).sendMessage(message);
    }
}
