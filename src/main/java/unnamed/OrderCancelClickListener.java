/*
 * Handles the buttons of a titled confirmation for cancelling one order in ToBeExecuteFragment.
 * Confirm looks up the order at the stored position, builds a request map with orderID and
 * orderState "1", and hands it to ToBeExecuteFragment.invokeCancelOrder along with the position.
 * The cancel button only logs. The fragment's order list must still hold that order at that
 * position when the button is clicked.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

import java.util.HashMap;

/**
 * 取消订单点击事件
 */
public class OrderCancelClickListener  implements TitledConfirmCallback {
    final ToBeExecuteFragment fragment;
    final int position;

    public OrderCancelClickListener(ToBeExecuteFragment fragment,
                                     int position) {
        this.fragment = fragment;
        this.position=position;
    }

    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:// 确认取消
                // The order map must carry a non-null orderID, otherwise toString throws.
                String orderId = ToBeExecuteFragment.getOrders(fragment).get(
                        position).get("orderID").toString();
                LogUtil.d(ToBeExecuteFragment.getLogTag(),
                        "click btn_cancel position="
                                + position);
                HashMap params = new HashMap();
                params.put("orderState", 1 + "");
                params.put("orderID", orderId);
                ToBeExecuteFragment.invokeCancelOrder(
                        fragment,
                        position,
                        params);

                LogUtil.d("", "btn_confirm");
                break;

            case R.id.btn_cancel:
                LogUtil.d("", "btn_cancel");

                break;
        }
    }
}
