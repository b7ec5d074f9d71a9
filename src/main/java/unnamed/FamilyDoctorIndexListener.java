/*
 * Forwards each selected index unchanged to FamilyDoctorFragment.openCaseHistoryFor, with no
 * bounds check or offset applied here.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.FamilyDoctorFragment;

public class FamilyDoctorIndexListener implements IndexSelectListener {
    final FamilyDoctorFragment fragment;

    public FamilyDoctorIndexListener(FamilyDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        FamilyDoctorFragment.openCaseHistoryFor(this.fragment, position);
    }
}
