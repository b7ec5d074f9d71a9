/*
 * Caches the child views of one gift row. The adapter fills it once when it inflates the row and
 * reuses it whenever that row is recycled, so binding skips the view lookups.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RegardGiftViewHolder {
    final RegardGiftAdapter adapter;
    TextView orderId;
    TextView createTime;
    TextView amount;
    TextView message;
    TextView fromName;
    TextView status;
    TextView stateLabel;
    ImageView picture;
    Button action;

    RegardGiftViewHolder(RegardGiftAdapter adapter) {
        this.adapter = adapter;

    }
}
