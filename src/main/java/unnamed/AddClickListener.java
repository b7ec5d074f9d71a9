/*
 * Click handler for the add entry of a BedOperationPopup; the popup it was built with is its only
 * state.
 */
package unnamed;

import android.view.View;

class AddClickListener implements View.OnClickListener {

    final BedOperationPopup popup;

    AddClickListener(BedOperationPopup popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

    }
}
