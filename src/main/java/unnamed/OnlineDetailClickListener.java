/*
 * Handles the picture-and-text consultation row of the order filter popup. It stores
 * OrderType.OnlineDetail as the shared type, retitles the screen, resets paging, reloads the list
 * and closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

class OnlineDetailClickListener implements View.OnClickListener{

    final OrderTypePopup popup;

    OnlineDetailClickListener(OrderTypePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        MyOrdersMainActivity.getOrderStatus();
        // OrderListThread later maps this type to orderType "5".
        MyOrdersMainActivity.setOrderStatus(OrderType.OnlineDetail);
        MyOrdersMainActivity.getTitleView(popup.activity).setText("图文咨询订单");
        MyOrdersMainActivity.resetPageIndex(popup.activity);
        MyOrdersMainActivity.triggerLoad(popup.activity);
        popup.popupWindow.dismiss();
    }
}
