/*
 * Handles the family-doctor row in the order filter popup. It stores OrderType.FamDetail as the
 * shared type, sets the title, resets paging, reloads the list and closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

class FamDetailClickListener implements View.OnClickListener{

    final OrderTypePopup popup;

    FamDetailClickListener(OrderTypePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        MyOrdersMainActivity.getOrderStatus();
        // OrderListThread later maps this type to orderType "4".
        MyOrdersMainActivity.setOrderStatus(OrderType.FamDetail);
        MyOrdersMainActivity.getTitleView(popup.activity).setText("家庭医生订单");
        MyOrdersMainActivity.resetPageIndex(popup.activity);
        MyOrdersMainActivity.triggerLoad(popup.activity);
        popup.popupWindow.dismiss();
    }
}
