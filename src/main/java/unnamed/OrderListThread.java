/*
 * Worker thread that fetches one page of orders. It reads the shared order type and range from
 * MyOrdersMainActivity and turns each into the numeric string the server expects. It adds the
 * token, the current page number and a page size of 20, posts the request to the order-list
 * endpoint, and sends the parsed reply to the activity's handler as what = 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderListThread extends Thread{
    final MyOrdersMainActivity activity;

    public OrderListThread(MyOrdersMainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // These defaults equal the codes for All and all, so a value that no case lists keeps
        // them.
        String orderType = "0", orderState = "5";
        // For example, FamDetail with range toperform sends orderType "4" and orderState "1".
        switch(MyOrdersMainActivity.getOrderStatus())
        {
            case All:
                orderType = "0";
                break;
            case PlusDetail:
                orderType = "1";
                break;
            case BookBed:
                orderType = "2";
                break;
            case CallDetail:
                orderType = "3";
                break;
            case FamDetail:
                orderType = "4";
                break;
            case OnlineDetail:
                orderType = "5";
                break;
            default:
                break;
        }
        // The state codes do not follow the enum's order: all sends "5", topaid sends "3",
        // toconfirm sends "0".
        switch(MyOrdersMainActivity.getOrderRange())
        {
            case all:
                orderState = "5";
                break;
            case toconfirm:
                orderState = "0";
                break;
            case toperform:
                orderState = "1";
                break;
            case finish:
                orderState = "2";
                break;
            case topaid:
                orderState = "3";
                break;
            default:
                break;
        }
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("resultType","json");
        params.put("token", AppConstants.token);
        // The page index is read when the thread runs. OrdersHandler advances it after each
        // successful load, so a new filter must reset it to 0 before starting this thread.
        params.put("pageNumber", MyOrdersMainActivity.getPageIndex(activity) + "");
        // Each request asks for at most 20 orders.
        params.put("pageSize", "20");
        params.put("orderType", orderType);
        params.put("orderState", orderState);
        Map<String, Object> data = JsonUtils.parseJsonObject(NetworkClient.postJson(this.activity, "/api/member/order/orderList?", params, null).toString());
        Message msg = MyOrdersMainActivity.getHandler(this.activity).obtainMessage();
        msg.what = 1;
        msg.obj = data;
        MyOrdersMainActivity.getHandler(this.activity).sendMessage(msg);
    }
}
