/*
 * Holds the main and secondary text views of one object-list row, reached through the row's tag.
 */
package unnamed;

import android.widget.TextView;

class ObjectListViewHolder {
    final ObjectListAdapter adapter;

    ObjectListViewHolder(ObjectListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView textView;
    TextView subTextView;
}
