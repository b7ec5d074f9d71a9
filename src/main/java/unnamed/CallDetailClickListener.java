/*
 * Handles the phone-service row in the order filter popup. It stores OrderType.CallDetail as the
 * shared type, retitles the screen, restarts paging, reloads the list and dismisses the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

class CallDetailClickListener implements View.OnClickListener{

    final OrderTypePopup popup;

    CallDetailClickListener(OrderTypePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        MyOrdersMainActivity.getOrderStatus();
        // OrderListThread later maps this type to orderType "3".
        MyOrdersMainActivity.setOrderStatus(OrderType.CallDetail);
        MyOrdersMainActivity.getTitleView(popup.activity).setText("电话服务订单");
        MyOrdersMainActivity.resetPageIndex(popup.activity);
        MyOrdersMainActivity.triggerLoad(popup.activity);
        popup.popupWindow.dismiss();
    }
}
