/*
 * Binds each bed map of the list fragment to a row that shows its name and status, with a button
 * whose listener knows the row position. Count and items are read from fragment.beds on every
 * call, so after that list changes the adapter has to be notified before rows match it again.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementListFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

/**
 * Beds of PreciseManagementListFragment (read live from fragment.beds); the row button opens the
 * operation popup.
 */
public class PreciseBedAdapter extends BaseAdapter {
    final PreciseManagementListFragment fragment;

    public PreciseBedAdapter(PreciseManagementListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The size is read live, so changing beds without notifyDataSetChanged leaves the ListView
        // holding a stale count.
        return fragment.beds.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.beds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot and not the bed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BedViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_precise_bed, parent, false);
            viewHolder = new BedViewHolder(this);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.bed_name);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.bed_status);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.bed_action);
            // The holder is kept as the view's tag so that a recycled row reuses its found views
            // instead of searching for them again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BedViewHolder) convertView.getTag();
        }
        // A bed map without bedName or statusName yields null here, and toString then throws.
        viewHolder.nameView.setText(fragment.beds.get(position).get("bedName").toString());
        viewHolder.statusView.setText(fragment.beds.get(position).get("statusName").toString());
        // A new listener is set on every bind because recycled rows change position, and the old
        // one would still act on the previous bed.
        viewHolder.actionButton.setOnClickListener(new BedItemClickListener(this, position));
        return convertView;
    }
}
