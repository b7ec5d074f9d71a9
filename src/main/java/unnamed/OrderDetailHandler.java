/*
 * Applies the order detail reply that OrderDetailThread sends as message 11, on the UI thread. A
 * retCode of 0 shows the server message as a toast. A retCode of 1 stores the parsed data map in
 * the activity and then updates the detail fields for the activity's order type.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.order.OrderDetailActivity;

import java.util.Map;

public class OrderDetailHandler extends Handler {
    final OrderDetailActivity activity;

    public OrderDetailHandler(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message handlerMsg) {
        switch (handlerMsg.what) {
            case 11:
                // The reply map must contain retCode, since equals is called on it directly. A
                // value other than Integer 0 or 1 leaves the screen unchanged.
                if (((Map) handlerMsg.obj).get("retCode").equals(
                        0)) {
                    FileUtils.showToast(activity, ((Map) handlerMsg.obj).get(
                            "retMsg").toString());
                } else if (((Map) handlerMsg.obj).get("retCode").equals(
                        1)) {
                    // The parsed data is stored before updateDetailFields runs on the next step.
                    OrderDetailActivity.setOrderData(activity,
                            JsonUtils.parseJsonObject(((Map) handlerMsg.obj).get(
                                    "data").toString()));
                    OrderDetailActivity.updateDetailFields(activity,
                            OrderDetailActivity.getOrderType(activity));
                }
                break;
            default:
                super.handleMessage(handlerMsg);
                break;
        }
    }
}
