/*
 * Callback for the dialog that ConfirmListHandler shows when a confirm is refused: confirm opens
 * the service detail screen for the order at the given row, and cancel only logs.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;

class ConfirmDialogCallback implements TitledConfirmCallback{

	final ConfirmListHandler parent;
	final int position;
	
	ConfirmDialogCallback(ConfirmListHandler parent, int position){
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onButtonClick(View v) {
		switch(v.getId()){
		case R.id.btn_confirm:
			// The row is read through the handler's fragment at click time, at the position the
			// handler found by order id.
			int orderType = Integer.valueOf(ToBeConfromFragment.getItems(parent.fragment).get(position).get("orderType").toString());
			String orderId = ToBeConfromFragment.getItems(parent.fragment).get(position).get("orderID").toString();
			ToBeConfromFragment.openServeDetail(parent.fragment,orderId,orderType);
			LogUtil.log("", "btn_confirm");
			break;
		case R.id.btn_cancel:
			LogUtil.log("", "btn_cancel");
			break;
		}
		
	}

}
