package unnamed;

import android.widget.TextView;

/**
 * Caches the name and time views of one UploadListAdapter row.
 */
class UploadListViewHolder {
	final UploadListAdapter adapter;


	TextView nameView;
	TextView timeView;


	UploadListViewHolder(UploadListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
