/*
 * Caches one list row's two TextViews; the adapter stores it as that row's tag.
 */
package unnamed;

import android.widget.TextView;

class CaseHistoryViewHolder {

    final CaseHistoryAdapter adapter;

    TextView diagnoseView;
    TextView timeView;

    CaseHistoryViewHolder(CaseHistoryAdapter adapter) {

        this.adapter = adapter;
    }
}
