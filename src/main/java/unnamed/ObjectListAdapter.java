/*
 * Binds arbitrary objects to ObjectListDialog rows, reusing the list-picker row layout. Each row
 * shows the object's toString, and the secondary line is always hidden. Rows are recycled through
 * an ObjectListViewHolder kept in each view's tag, so the view lookups run only on first
 * inflation.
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

class ObjectListAdapter extends BaseAdapter {
    final ObjectListDialog dialog;

    private Context context;
    private List<Object> items;
    /**
     * Holds the holder of the most recently bound row and is reassigned on every getView call.
     */
    private ObjectListViewHolder holder = null;

    public ObjectListAdapter(ObjectListDialog dialog, Context context,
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
                holder = new ObjectListViewHolder(this);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.ip_custom_text_value);
                holder.subTextView = (TextView) convertView
                        .findViewById(R.id.ip_custom_text_sub_value);
                convertView.setTag(holder);
            }
        } else {
            holder = (ObjectListViewHolder) convertView.getTag();
        }

        // A null item throws here.
        holder.textView.setText(items.get(position).toString());

        // Hidden on every bind, since this adapter has no secondary text to show.
        holder.subTextView.setVisibility(View.GONE);
        return convertView;
    }
}
