/*
 * Binds a list of maps to ListPickerDialog rows. Each row shows the map's value under the dialog's
 * textKey and, when subTextKey is set, a '-'-prefixed secondary value. Rows are recycled through a
 * ListPickerViewHolder stored in each view's tag, so findViewById runs only when a row is first
 * inflated. Both keys are read from the dialog at bind time, so a change takes effect on the next
 * redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.List;
import java.util.Map;

class ListPickerAdapter extends BaseAdapter {
    final ListPickerDialog dialog;

    private Context context;
    private List<Map<String, Object>> items;
    /**
     * Holds the holder of the most recently bound row and is reassigned on every getView call.
     */
    private ListPickerViewHolder holder = null;

    public ListPickerAdapter(ListPickerDialog dialog, Context context,
                             List items) {
        this.dialog = dialog;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation is serialised with any other code locking the same context.
            synchronized (context) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_listview_list_picker, null);
                holder = new ListPickerViewHolder(this);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.ip_custom_text_value);
                holder.subTextView = (TextView) convertView
                        .findViewById(R.id.ip_custom_text_sub_value);
                convertView.setTag(holder);
            }
        } else {
            holder = (ListPickerViewHolder) convertView.getTag();
        }

        // Every item needs a non-null value under textKey, otherwise toString throws.
        holder.textView.setText(items.get(position).get(dialog.textKey).toString());

        if (dialog.subTextKey == null) {
            holder.subTextView.setVisibility(View.GONE);
        } else {
            // Example: a secondary value "A" is shown as "-A".
            holder.subTextView.setText("-"
                    + items.get(position).get(dialog.subTextKey)
                    .toString());
        }
        return convertView;
    }
}
