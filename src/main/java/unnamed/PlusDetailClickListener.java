/*
 * Handles the face-to-face consultation row of the order filter popup. It stores
 * OrderType.PlusDetail as the shared type, sets the title, restarts paging, reloads the list and
 * closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

class PlusDetailClickListener implements View.OnClickListener{

    final OrderTypePopup popup;

    PlusDetailClickListener(OrderTypePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        MyOrdersMainActivity.getOrderStatus();
        // OrderListThread later maps this type to orderType "1".
        MyOrdersMainActivity.setOrderStatus(OrderType.PlusDetail);
        MyOrdersMainActivity.getTitleView(popup.activity).setText("面询订单");
        MyOrdersMainActivity.resetPageIndex(popup.activity);
        MyOrdersMainActivity.triggerLoad(popup.activity);
        popup.popupWindow.dismiss();
    }
}
