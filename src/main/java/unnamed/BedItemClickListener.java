/*
 * Row click handler for the bed list. It looks up the bed at its bound position in the fragment's
 * beds and opens an operation popup for that row's bedID.
 */
package unnamed;

import android.view.View;

class BedItemClickListener implements View.OnClickListener {

    final PreciseBedAdapter holder;
    final int position;

    BedItemClickListener(PreciseBedAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        new BedOperationPopup(holder.fragment).showPopup(v, holder.fragment.beds.get(position).get("bedID").toString());
    }
}
