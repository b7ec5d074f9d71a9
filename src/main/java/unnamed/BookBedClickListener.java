/*
 * Handles the book-bed row in the order filter popup. It stores OrderType.BookBed as the shared
 * type, retitles the screen, restarts paging, reloads the list and closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

class BookBedClickListener implements View.OnClickListener{

    final OrderTypePopup popup;

    BookBedClickListener(OrderTypePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        MyOrdersMainActivity.getOrderStatus();
        // OrderListThread later sends this type to the server as orderType "2".
        MyOrdersMainActivity.setOrderStatus(OrderType.BookBed);
        MyOrdersMainActivity.getTitleView(popup.activity).setText("约床订单");
        MyOrdersMainActivity.resetPageIndex(popup.activity);
        MyOrdersMainActivity.triggerLoad(popup.activity);
        popup.popupWindow.dismiss();
    }
}
