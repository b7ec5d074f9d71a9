/*
 * Handles the order-list reply sent with what = 1. The reply is the parsed map: a retCode of 0
 * shows retMsg. A retCode of 1 parses the nested data, stores its list on the activity, gives the
 * stored list to the adapter and advances the page index for the next request. Other message codes
 * and other retCode values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

import java.util.Map;

/**
 * Handles the order list results posted by the order list thread.
 */
public class OrdersHandler extends Handler{
    final MyOrdersMainActivity activity;

    public OrdersHandler(MyOrdersMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
            case 1:
                if(((Map)message.obj).get("retCode").equals(0))
                {
                    FileUtils.showToast(this.activity, ((Map)message.obj).get("retMsg").toString());
                }
                else if(((Map)message.obj).get("retCode").equals(1))
                {
                    // The "data" value is turned back into text and parsed again to reach its
                    // "list" entry.
                    String dataString = ((Map)message.obj).get("data").toString();
                    Map<String, Object> data = JsonUtils.parseJsonObject(dataString);
                    MyOrdersMainActivity.setOrderList(this.activity, JsonUtils.parseJsonObjectList(data.get("list").toString()));
                    // The adapter receives whatever getOrderList returns after the store, and
                    // setItems then makes the view redraw.
                    MyOrdersMainActivity.getAdapter(this.activity).setItems(MyOrdersMainActivity.getOrderList(this.activity));
                    // The page index advances only after a successful load, so a failed request
                    // asks for the same page again next time.
                    MyOrdersMainActivity.nextPageIndex(this.activity);
                }
                break;
            default:
                break;
        }
    }
}
