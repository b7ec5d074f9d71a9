/*
 * Worker thread that fetches one order's detail using the activity's order id and order type. It
 * parses the reply and sends it to the activity's handler as message 11, which OrderDetailHandler
 * applies.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.order.OrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailThread extends Thread {

	final OrderDetailActivity activity;

	// constructor
	public OrderDetailThread(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final HashMap params = new HashMap();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("orderID", OrderDetailActivity.getOrderId(activity));
		// The numeric order type is sent as text; for example, 2 becomes "2".
		params.put("orderType", String.valueOf(OrderDetailActivity.getOrderType(activity)));
		final Object orderDetailObj = NetworkClient.postJson(activity,
				"/api/doctor/orderIncome/detail?", params,null);

		Map<String, Object> requestedOrderDetailMap = JsonUtils.parseJsonObject(orderDetailObj.toString());
		// The message is obtained from the same handler it is sent to, so the reply is applied on
		// that handler's thread.
		final Message refreshMessage = OrderDetailActivity.getHandler(activity).obtainMessage();
		refreshMessage.what = 11;
		refreshMessage.obj = requestedOrderDetailMap;
		OrderDetailActivity.getHandler(activity).sendMessage(refreshMessage);

	}
}
