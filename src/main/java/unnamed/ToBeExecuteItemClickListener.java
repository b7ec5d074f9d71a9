/*
 * Opens the detail view for a tapped row in the to-be-executed list. It maps the list position to
 * an index in the fragment's orders, reads that order's orderType and orderID, and passes them to
 * ToBeExecuteFragment.openOrder.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

import java.util.Map;

//点击打开预约详情
public class ToBeExecuteItemClickListener implements AdapterView.OnItemClickListener{
	final ToBeExecuteFragment fragment;
	public ToBeExecuteItemClickListener(ToBeExecuteFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> listView, View itemView, int position,
			long id) {
		
		// Row positions run one ahead of the orders list: position 3 reads order index 2, and
		// position 0 is clamped to index 0 rather than -1.
		int mPosition = position > 0 ? position - 1 : 0;
		LogUtil.d(ToBeExecuteFragment.getLogTag(),"onItemClick position-1 = mPosition = " + mPosition);
		// orderType must be an integer string, or Integer.valueOf throws NumberFormatException and
		// no order is opened.
		int orderType = Integer.valueOf(((Map<String, Object>)ToBeExecuteFragment.getOrders(fragment).get(mPosition)).get(
				"orderType").toString());
		LogUtil.d(ToBeExecuteFragment.getLogTag(),"click item orderType =" + orderType);
		
		String orderID = ((Map<String, Object>)ToBeExecuteFragment.getOrders(fragment).get(mPosition)).get("orderID")
				.toString();
		
		ToBeExecuteFragment.openOrder(fragment, orderID, orderType);

	}

}
