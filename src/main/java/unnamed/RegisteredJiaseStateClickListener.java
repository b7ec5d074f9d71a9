/*
 * Button callback for a confirmation dialog on this screen. Cancel only logs. Confirm passes a
 * string map, holding the bundle's orderID and orderState "0", to
 * RegisteredJiaseFragment.loadOrderDetail.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.RegisteredJiaseFragment;

import java.util.HashMap;

public class RegisteredJiaseStateClickListener implements TitledConfirmCallback {

    final RegisteredJiaseFragment fragment;

    public RegisteredJiaseStateClickListener(RegisteredJiaseFragment registeredjiase) {
        this.fragment = registeredjiase;
    }

    @Override
    public void onButtonClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_cancel:
                LogUtil.log("", "btn_cancel");
                break;

            case R.id.btn_confirm:
                HashMap map = new HashMap();
                // The orderID is read from the fragment's bundle at click time.
                map.put("orderID", RegisteredJiaseFragment.getBundle(fragment).getString("orderID"));
                map.put("orderState", "0");
                RegisteredJiaseFragment.loadOrderDetail(fragment, map);
				LogUtil.log("", "btn_confirm");
				break;

			default:
				break;
		}
	}
}
