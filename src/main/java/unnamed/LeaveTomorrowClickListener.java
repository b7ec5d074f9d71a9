/*
 * Click handler for the leave-tomorrow entry. Each click starts a new LeaveTomorrowThread, so the
 * request runs off the UI thread.
 */
package unnamed;

import android.view.View;

class LeaveTomorrowClickListener implements View.OnClickListener {

    final BedOperationPopup popup;

    LeaveTomorrowClickListener(BedOperationPopup popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        new LeaveTomorrowThread(this).start();
    }
}
