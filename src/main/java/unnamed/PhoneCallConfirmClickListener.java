/*
 * Button callback for the phone-call confirmation dialog. Cancel only logs. Confirm builds a
 * string map from the fragment's orderID and orderType arguments and from the date and time that
 * the two pre-call views currently show. It then passes the map to
 * PhoneCallFragment.startConfirmTaskFor.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.PhoneCallFragment;

import java.util.HashMap;

public class PhoneCallConfirmClickListener implements TitledConfirmCallback{

    final PhoneCallFragment fragment;

    public PhoneCallConfirmClickListener(PhoneCallFragment phonecall) {
        this.fragment = phonecall;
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
                map.put("orderID", PhoneCallFragment.getArgs(fragment).getString("orderID"));
                map.put("orderType", "" + PhoneCallFragment.getArgs(fragment).getInt("orderType"));
                // These values are whatever the day and time pickers last wrote into the views.
                // callTime can be empty, because PhoneCallDaySelectListener clears it when the
                // chosen day has no times.
                map.put("callDate", PhoneCallFragment.getPreCallDateView(fragment).getText().toString());
                map.put("callTime", PhoneCallFragment.getPreCallTimeView(fragment).getText().toString());
                PhoneCallFragment.startConfirmTaskFor(fragment, map);
                LogUtil.log("", "btn_confirm");
                break;

            default:
                break;
        }
    }
}
