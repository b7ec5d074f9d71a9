/*
 * Opens the service detail for a tapped order, reading its id and type from the fragment's item
 * list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;

public class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final ToBeConfromFragment fragment;
	
	public OrderItemClickListener(ToBeConfromFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click position is one ahead of the item index, so tap 3 opens item 2, and a tap at 0
		// also maps to item 0.
		int mPosition = 0;
		if(position>0){
			mPosition=position-1;
		}
		LogUtil.log(ToBeConfromFragment.getLogTag(), "onItemClick position-1 = mPosition = "+mPosition);
		// orderType must be an integer string, or this throws before anything opens.
		int orderType = Integer.valueOf(ToBeConfromFragment.getItems(fragment).get(mPosition).get("orderType").toString());
		LogUtil.log(ToBeConfromFragment.getLogTag(), "click item orderType =" + orderType);
		String orderId = ToBeConfromFragment.getItems(fragment).get(mPosition).get("orderID").toString();
		
		ToBeConfromFragment.openServeDetail(fragment, orderId, orderType);
		
	}

}
