/*
 * Click handler for the change-bed entry of a BedOperationPopup; the popup it was built with is
 * its only state.
 */
package unnamed;

import android.view.View;

class ChangeBedClickListener implements View.OnClickListener {

    final BedOperationPopup popup;

    ChangeBedClickListener(BedOperationPopup popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

    }
}
