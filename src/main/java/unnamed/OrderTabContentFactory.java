/*
 * Builds a tab's content for the TabHost. It creates a new AutoListView, stores it in the
 * activity, attaches the activity's shared order adapter and an item-click listener, and returns
 * that list as the tab view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.doctor.widget.AutoListView;

public class OrderTabContentFactory implements TabHost.TabContentFactory{

    public OrderTabContentFactory(MyOrdersMainActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    final MyOrdersMainActivity activity;
    private Context context;

    @Override
    public View createTabContent(String s) {

        LayoutInflater.from(context);
        // Each call creates a new list and replaces the one stored in the activity, so the
        // activity keeps only the most recently built list.
        MyOrdersMainActivity.setListView(this.activity, new AutoListView(context));
        // The same adapter is attached to each list built here, so all of them show the same order
        // data.
        MyOrdersMainActivity.getListView(this.activity).setAdapter(MyOrdersMainActivity.getAdapter(this.activity));
        MyOrdersMainActivity.getListView(this.activity).setMinimumWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        MyOrdersMainActivity.getListView(this.activity).setMinimumHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        MyOrdersMainActivity.getListView(this.activity).setOnItemClickListener(new OrderListItemClickListener(this));
        return MyOrdersMainActivity.getListView(this.activity);
    }
}
