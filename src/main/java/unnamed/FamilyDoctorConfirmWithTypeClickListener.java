/*
 * Confirm-dialog callback. The confirm button sends orderID and orderType from the fragment
 * arguments to startConfirmTaskFor. The cancel button only logs, and other view IDs are ignored.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.FamilyDoctorFragment;

import java.util.HashMap;

public class FamilyDoctorConfirmWithTypeClickListener implements TitledConfirmCallback {
    final FamilyDoctorFragment fragment;

    public FamilyDoctorConfirmWithTypeClickListener(FamilyDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                LogUtil.log("", "btn_cancel");
                return;
            case R.id.btn_confirm:
                HashMap hashMap = new HashMap();
                hashMap.put("orderID", FamilyDoctorFragment.getArgs(this.fragment).getString("orderID"));
                // Bundle.getInt yields 0 when orderType is missing, and appending "" turns the int
                // into decimal text, so 2 becomes "2" and a missing key becomes "0".
                hashMap.put("orderType", FamilyDoctorFragment.getArgs(this.fragment).getInt("orderType") + "");
                FamilyDoctorFragment.startConfirmTaskFor(this.fragment, hashMap);
                LogUtil.log("", "btn_confirm");
                return;
            default:
                return;
        }
    }
}
