/*
 * Button callback for the visit-time confirmation dialog. Cancel only logs. Confirm sends orderID
 * and orderType from the fragment's bundle, the current visit time from the stored order detail
 * and the newly chosen time from the visit-time view. The map goes to
 * RegisteredJiaseFragment.startConfirmTaskFor.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.RegisteredJiaseFragment;

import java.util.HashMap;

public class RegisteredJiaseConfirmClickListener implements TitledConfirmCallback {

    final RegisteredJiaseFragment fragment;

    public RegisteredJiaseConfirmClickListener(RegisteredJiaseFragment registeredjiase) {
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
                map.put("orderID", RegisteredJiaseFragment.getBundle(fragment).getString("orderID"));
                map.put("orderType", "" + RegisteredJiaseFragment.getBundle(fragment).getInt("orderType"));
                // This expects the order detail stored by RegisteredJiaseHandler's code 10 branch
                // to hold visitTime, so a detail reply must have been handled before confirm.
                map.put("oldVisitTime", RegisteredJiaseFragment.getOrderDetail(fragment).get("visitTime").toString());
                // RegisteredJiaseItemSelectListener fills this view from the chosen menu item's
                // value.
                map.put("newVisitTime", RegisteredJiaseFragment.getVisitTimeText(fragment).getText().toString());
                RegisteredJiaseFragment.startConfirmTaskFor(fragment, map);
                LogUtil.log("", "btn_confirm");
                break;

            default:
                break;
        }
    }
}
