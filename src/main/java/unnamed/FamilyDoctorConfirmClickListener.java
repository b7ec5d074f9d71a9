/*
 * Dialog button callback for the family doctor screen. The cancel button only logs. The confirm
 * button builds a request from the orderID in the fragment arguments plus orderState "0", and
 * starts the fragment's refuse task with it.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.FamilyDoctorFragment;

import java.util.HashMap;

public class FamilyDoctorConfirmClickListener implements TitledConfirmCallback {
    final FamilyDoctorFragment fragment;

    public FamilyDoctorConfirmClickListener(FamilyDoctorFragment fragment) {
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
                // Bundle.getString returns null when orderID is absent, and HashMap stores that
                // null, so the map then carries a null orderID.
                hashMap.put("orderID", FamilyDoctorFragment.getArgs(this.fragment).getString("orderID"));
                hashMap.put("orderState", "0");
                FamilyDoctorFragment.startRefuseTaskFor(this.fragment, hashMap);
                LogUtil.log("", "btn_confirm");
                return;
            default:
                return;
        }
    }
}
