/*
 * Opens the service detail screen for a tapped order row. The order is read from the fragment's
 * order list, not from the adapter, and the intent extras carry the order id, the numeric order
 * type and a false view-case flag.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.mine.order.MyOrderMainFragment;
import com.brarevik.yimi.doctor.ui.work.tobeexecute.ServeDetailActivity;

import java.util.Map;

/**
 * Listener for item click event of list view.
 * 
 */
public class MyOrderItemClickListener implements AdapterView.OnItemClickListener {

    final MyOrderMainFragment fragment;

    public MyOrderItemClickListener(MyOrderMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
        // Positions are shifted down by one, and position 0 is also mapped to entry 0. For
        // example, position 3 reads order 2, while positions 0 and 1 both read order 0.
        if (mPosition > 0) {
            mPosition = mPosition - 1;
        } else {
            mPosition = 0;
        }
        LogUtil.debug(MyOrderMainFragment.getUserToken(fragment), "onItemClick position-1 = mPosition = "
                + mPosition);

        final Bundle bundle = new Bundle();
        bundle.putString("orderID", ((Map) MyOrderMainFragment.getOrderList(fragment)
                .get(mPosition)).get("orderID").toString());
        // orderType is stored as text in the map and parsed with Integer.valueOf. A non-numeric
        // value throws NumberFormatException before the activity starts.
        bundle.putInt("orderType", Integer.valueOf(((Map) MyOrderMainFragment.getOrderList(fragment)
                .get(mPosition)).get("orderType").toString()));
        bundle.putBoolean("viewCaseFlag", false);
        fragment.startActivity(new Intent(fragment.getActivity(), ServeDetailActivity.class).putExtras(bundle));
    }

}
