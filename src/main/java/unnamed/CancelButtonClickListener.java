/*
 * Handles the two buttons of a confirm dialog for one row of the to-be-confirmed list. The confirm
 * button sends that row's orderID with orderState "0" to the fragment's loadNextPage, and the
 * cancel button only logs.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;

import java.util.HashMap;

public class CancelButtonClickListener implements TitledConfirmCallback{

	final ToBeConfromFragment fragment;
	final int position;
	
	public CancelButtonClickListener(ToBeConfromFragment fragment, int position){
		this.fragment = fragment;
		this.position = position;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onButtonClick(View v) {
		switch(v.getId()){
		case R.id.btn_confirm:
			// The row is read at the position fixed at construction, so the item list must still
			// have that order there when the button is tapped.
			String orderId = ToBeConfromFragment.getItems(fragment).get(position).get("orderID").toString();
			LogUtil.log(ToBeConfromFragment.getLogTag(), "click btn_cancel position="+position);
			HashMap params = new HashMap();
			params.put("orderState", "0");
			params.put("orderID", orderId);
			ToBeConfromFragment.loadNextPage(fragment,position, params);
			LogUtil.log("", "btn_confirm");
			break;
		case R.id.btn_cancel:
			LogUtil.log("", "btn_cancel");
			break;
		}
	}

}
