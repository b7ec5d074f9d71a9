package unnamed;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;

public class DoctorConfirmCallback implements ActionCallback {

    public DoctorConfirmCallback(DoctorFragment df) {
        this.doctorFragment = df;
    }

    final DoctorFragment doctorFragment;

    /**
     * Confirming does nothing here. No request starts and no state changes.
     */
    @Override
    public void onConfirm() {
    }

}
