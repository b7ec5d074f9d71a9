/*
 * Holds a balance row's four text views; getView stores it as the row's tag, so recycled rows skip
 * findViewById.
 */
package unnamed;

import android.widget.TextView;

//列表项视图
class RecordViewHolder {
	final PaymentRecordAdapter adapter;
	TextView typeView;
	TextView nameView;
	TextView amountView;
	TextView timeView;

	RecordViewHolder(PaymentRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
