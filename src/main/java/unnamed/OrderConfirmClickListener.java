/*
 * Handles the buttons of a titled confirmation for one order in ToBeExecuteFragment. Confirm reads
 * orderID, service and orderType from the order at the stored position, builds a request map, and
 * passes it with the position to ToBeExecuteFragment.invokeConfirmOrder. The cancel button only
 * logs.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

import java.util.HashMap;

/**
 * 订单确认点击事件
 */
public class OrderConfirmClickListener  implements TitledConfirmCallback {
    final ToBeExecuteFragment fragment;
    /**
     * Index into ToBeExecuteFragment.getOrders(fragment), fixed at construction; that list must still
     * hold this order at this index when the button is clicked.
     */
    final int position;

    public OrderConfirmClickListener(ToBeExecuteFragment fragment,
                                     int position) {
        this.fragment = fragment;
        this.position=position;
    }

    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:// 确认修改时间
                String orderId = ToBeExecuteFragment.getOrders(fragment).get(
                        position).get("orderID").toString();// 订单id
                // 原来服务时间
                String oldTime = ToBeExecuteFragment.getOrders(fragment).get(
                        position).get("service").toString();
                // orderType must hold an integer string, otherwise this throws
                // NumberFormatException. It is parsed here and turned back into a string for the
                // map.
                int orderType = Integer
                        .valueOf(ToBeExecuteFragment.getOrders(fragment).get(position)
                                .get("orderType").toString());// 订单类型
                // Every value goes into the map as a string.
                HashMap params = new HashMap();
                params.put("orderType", orderType + "");
                params.put("orderID", orderId);
                params.put("oldVisitTime", oldTime);
                // newVisitTime is filled with the same stored service value as oldVisitTime.
                params.put(
                        "newVisitTime",
                        oldTime);
                ToBeExecuteFragment.invokeConfirmOrder(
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
