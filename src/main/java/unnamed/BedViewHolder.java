/*
 * Plain holder caching one bed row's views together with the PreciseBedAdapter it belongs to; it
 * has no behaviour of its own.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class BedViewHolder {

    TextView nameView;
    TextView typeView;
    TextView statusView;
    TextView timeView;
    ImageView imageView;
    TextView infoView;
    Button actionButton;

    final PreciseBedAdapter holder;

    BedViewHolder(PreciseBedAdapter holder) {

        this.holder = holder;
    }
}
