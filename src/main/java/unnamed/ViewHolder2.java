package unnamed;

import android.widget.TextView;

/**
 * Caches the name and time views of one CaseHistoryAdapter2 row.
 */
class ViewHolder2 {
	final CaseHistoryAdapter2 adapter;


	TextView nameView;
	TextView timeView;


	ViewHolder2(CaseHistoryAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}

}
