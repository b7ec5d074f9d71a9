/*
 * Opens the order-type filter: each tap builds a new OrderTypePopup for the activity and shows it
 * as a drop-down.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

public class ShowFilterClickListener implements View.OnClickListener {


    final MyOrdersMainActivity activity;

    public ShowFilterClickListener(MyOrdersMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderTypePopup popup = new OrderTypePopup(activity);
        popup.show();
    }
}
