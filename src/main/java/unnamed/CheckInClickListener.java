/*
 * Click handler for the check-in entry. Each click starts a new CheckInThread, so the request runs
 * off the UI thread.
 */
package unnamed;

import android.view.View;

class CheckInClickListener implements View.OnClickListener {

    final BedOperationPopup popup;

    CheckInClickListener(BedOperationPopup popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        new CheckInThread(this).start();
    }
}
