/*
 * Holds the five views found in one inflated letter row, so a recycled row can be rebound through
 * its tag without looking them up again.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

class ThanksLetterViewHolder {
    Button deleteButton;
    Button publishButton;
    TextView contentView;
    final ThanksLetterAdapter adapter;
    TextView timeView;
    TextView titleView;

    ThanksLetterViewHolder(ThanksLetterAdapter adapter) {
        this.adapter = adapter;
    }
}
