/*
 * Holds the main and secondary text views of one list-picker row, reached through the row's tag.
 */
package unnamed;

import android.widget.TextView;

class ListPickerViewHolder {
    final ListPickerAdapter adapter;

    ListPickerViewHolder(ListPickerAdapter adapter) {
        this.adapter = adapter;
    }

    TextView textView;
    TextView subTextView;
}
