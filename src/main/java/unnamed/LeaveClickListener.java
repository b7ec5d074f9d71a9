/*
 * Click handler for the leave entry. Each click starts a new LeaveThread, so the request runs off
 * the UI thread.
 */
package unnamed;

import android.view.View;

class LeaveClickListener implements View.OnClickListener {

    final BedOperationPopup popup;

    LeaveClickListener(BedOperationPopup popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        new LeaveThread(this).start();
    }
}
