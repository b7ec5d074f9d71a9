/*
 * Shows the owner's feeItems list in a list view, one row per entry. Each row shows the entry's
 * duration with a minutes suffix and its fee with a currency suffix. The adapter keeps no copy of
 * the data, so it reflects feeItems whenever the list asks for rows.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

class FeeListAdapter extends BaseAdapter {
    final ServerSettingTabFactory owner;

    FeeListAdapter(ServerSettingTabFactory telSetListFragment) {
        this.owner = telSetListFragment;
    }

    @Override
    public int getCount() {
        // The row count follows feeItems directly, so the list must be refreshed after feeItems
        // changes.
        return this.owner.feeItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.owner.feeItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call. The inflater comes from the activity of the owner's
        // fragment.
        View view = LayoutInflater.from(this.owner.fragment.getActivity()).inflate(R.layout.tel_set_list_item, null);
        TextView time = (TextView) view.findViewById(R.id.tel_item_left);
        TextView fee = (TextView) view.findViewById(R.id.tel_item_right);
        // Each item is cast to Map and must hold duration and fee values, which are shown through
        // toString.
        time.setText(((Map) this.owner.feeItems.get(position)).get("duration").toString() + "分钟");
        fee.setText(((Map) this.owner.feeItems.get(position)).get("fee").toString() + "元");
        return view;
    }
}
