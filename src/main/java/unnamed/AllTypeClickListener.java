/*
 * Applies the "all types" choice from the order filter popup. It stores OrderType.All as the
 * shared order type, sets the screen title, reloads the list and then closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

class AllTypeClickListener implements View.OnClickListener{

    final OrderTypePopup popup;

    AllTypeClickListener(OrderTypePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        MyOrdersMainActivity.getOrderStatus();
        MyOrdersMainActivity.setOrderStatus(OrderType.All);
        MyOrdersMainActivity.getTitleView(popup.activity).setText("我的订单");
        // Paging restarts here so that the reload fetches the first page of the new type instead
        // of continuing the old paging.
        MyOrdersMainActivity.resetPageIndex(popup.activity);
        MyOrdersMainActivity.triggerLoad(popup.activity);
        popup.popupWindow.dismiss();
    }
}
