/*
 * Holds the child views of one recommended-award row, so a recycled row can be rebound without
 * searching its views again.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class RecommendedAwardsViewHolder {
    final RecommendedAwardsAdapter adapter;
    TextView name;
    TextView state;
    TextView payment;
    LinearLayout layout;
    RecommendedAwardsViewHolder(RecommendedAwardsAdapter adapter) {
        this.adapter = adapter;
    }
}
