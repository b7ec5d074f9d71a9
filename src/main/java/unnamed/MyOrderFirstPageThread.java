/*
 * Worker thread that loads page one of the order income list and sends the parsed reply to the
 * order fragment's handler as message 10. MyOrderMainFragmentHandler handles that code by
 * replacing the whole list and its page state.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.order.MyOrderMainFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Thread to retrieve and display the first page of order list.
 *
 */
public class MyOrderFirstPageThread extends Thread {

    final MyOrderMainFragment fragment;
    final HashMap params;

    // constructor
    public MyOrderFirstPageThread(MyOrderMainFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap requestParams = new HashMap();
        // Caller parameters go in first, so resultType, token and pageNumber put afterwards
        // override any same-named caller keys. For example, a caller map holding pageNumber "3"
        // still requests page "1".
        requestParams.putAll(params);
        requestParams.put("resultType", "json");
        requestParams.put("token", AppConstants.token);
        requestParams.put("pageNumber", "1");
        Object jsonBillInfo = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/orderIncome/index?",
                requestParams, null);
        // The handler reads retCode, retMsg and data from this map, so the reply is expected to
        // carry those keys.
        Map<String, Object> orderMap = JsonUtils.parseJsonObject(jsonBillInfo.toString());

        final Message firstPageMessage = MyOrderMainFragment.getHandler(fragment).obtainMessage();
        // update UI in UI thread from a non-UI thread
        firstPageMessage.what = 10;
        firstPageMessage.obj = orderMap;
        MyOrderMainFragment.getHandler(fragment).sendMessage(firstPageMessage);
    }

}
