/*
 * Receives the pull-to-refresh list's last-item-visible event for the doctor list; the callback
 * takes no action and changes no state.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class DoctorConfirmCallback implements PullToRefreshBase.OnLastItemVisibleListener {

    public DoctorConfirmCallback(DoctorFragment df) {
        this.doctorFragment = df;
    }

    final DoctorFragment doctorFragment;

    @Override
    public void onLastItemVisible() {
    }

}
