/*
 * Handles the buttons of a confirm dialog for one row of the to-be-confirmed list. On confirm it
 * reads the row's orderID, orderType and service time, builds request parameters and passes them
 * with the row's position to the fragment's loadPage; cancel only logs.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;

import java.util.HashMap;

public class ConfirmButtonClickListener implements TitledConfirmCallback {

	final ToBeConfromFragment fragment;
	final int position;
	
	public ConfirmButtonClickListener(ToBeConfromFragment fragment, int position){
		this.fragment = fragment;
		this.position = position;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onButtonClick(View v) {
		switch(v.getId()){
		case R.id.btn_confirm:
			String orderId = ToBeConfromFragment.getItems(fragment).get(position).get("orderID").toString();
			String callTime = ToBeConfromFragment.getItems(fragment).get(position).get("service").toString();
			// orderType must be an integer string, or Integer.valueOf throws before any request is
			// made.
			int orderType = Integer.valueOf(ToBeConfromFragment.getItems(fragment).get(position).get("orderType").toString());
			HashMap params = new HashMap();
			params.put("orderType", ""+orderType);
			params.put("orderID", orderId);
			switch (orderType) {
			// Only type 1 gets extra keys, with both visit times set to the row's service value;
			// for service "09:30" the map holds orderType "1", the orderID and two equal times,
			// while other types send just orderType and orderID.
			case 1:
				params.put("oldVisitTime", callTime);
				params.put("newVisitTime", callTime);
				ToBeConfromFragment.loadPage(fragment,position, params);
				break;
			case 3:
				ToBeConfromFragment.loadPage(fragment,position, params);
				break;
			case 4:
				ToBeConfromFragment.loadPage(fragment,position, params);
				break;
			case 5:
				ToBeConfromFragment.loadPage(fragment,position, params);
				break;
			default:
				ToBeConfromFragment.loadPage(fragment,position, params);
				break;
			}
			LogUtil.log("", "btn_confirm");
			break;
		case R.id.btn_cancel:
			LogUtil.log("", "btn_cancel");
			break;
		}
	}

}
