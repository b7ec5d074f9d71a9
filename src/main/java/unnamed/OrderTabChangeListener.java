/*
 * Turns a tab change on the orders screen into a new order range and reloads the list. Tags tab1
 * to tab5 select all, topaid, toconfirm, toperform and finish in turn. OrderListThread later sends
 * the chosen range as orderState; for example, tab2 selects topaid, which is sent as "3".
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

public class OrderTabChangeListener implements TabHost.OnTabChangeListener {
    final MyOrdersMainActivity activity;

    public OrderTabChangeListener(MyOrdersMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tag) {
        if(TextUtils.equals("tab1", tag))
        {
            MyOrdersMainActivity.getOrderRange();
            MyOrdersMainActivity.setOrderRange(OrderRange.all);
        }
        else if(TextUtils.equals("tab2",tag))
        {
            MyOrdersMainActivity.getOrderRange();
            MyOrdersMainActivity.setOrderRange(OrderRange.topaid);
        }
        else if(TextUtils.equals("tab3",tag))
        {
            MyOrdersMainActivity.getOrderRange();
            MyOrdersMainActivity.setOrderRange(OrderRange.toconfirm);
        }
        else if(TextUtils.equals("tab4",tag))
        {
            MyOrdersMainActivity.getOrderRange();
            MyOrdersMainActivity.setOrderRange(OrderRange.toperform);
        }
        else if(TextUtils.equals("tab5",tag))
        {
            MyOrdersMainActivity.getOrderRange();
            MyOrdersMainActivity.setOrderRange(OrderRange.finish);
        }
        // Paging is reset and the list reloaded on every tab change. A tag that matches none of
        // the five keeps the previous range, which is then reloaded from page 0.
        MyOrdersMainActivity.setPageIndex(this.activity, 0);
        MyOrdersMainActivity.triggerLoad(this.activity);
    }
}
