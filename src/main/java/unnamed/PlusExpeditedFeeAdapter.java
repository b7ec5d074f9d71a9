/*
 * Feeds a list view from the fragment's first list of expedited-fee entries, each a map, and shows
 * each entry's within-time and fee in a two-text row. The adapter keeps no copy of the list. Every
 * call reads it again through PlusSetFragment.getFirstListItems, so after PlusSetHandler swaps in
 * a new list, a notifyDataSetChanged is enough to show it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

import java.util.Map;

public class PlusExpeditedFeeAdapter extends BaseAdapter {

    final PlusSetFragment fragment;

    private PlusExpeditedFeeAdapter(PlusSetFragment fragment){
        this.fragment=fragment;
    }

    public PlusExpeditedFeeAdapter(PlusSetFragment fragment, PlusSetHandler handler){
        this(fragment);
    }

    @Override
    public int getCount() {
        return PlusSetFragment.getFirstListItems(fragment).size();
    }

    @Override
    public Object getItem(int position) {
        return PlusSetFragment.getFirstListItems(fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(fragment.getActivity());
        View v = layoutInflater.inflate(R.layout.doctor_plus_second_list_item_layout,null);
        System.out.println(PlusSetFragment.getFirstListItems(fragment).get(position));
        TextView withinText = (TextView) v.findViewById(R.id.within);
        TextView feeText = (TextView) v.findViewById(R.id.fee);
        // Each entry map must hold withinTime and fee keys. Their values are shown through
        // toString with a unit suffix appended, so a withinTime of 3 displays as 3 followed by the
        // suffix.
        withinText.setText(((Map) PlusSetFragment.getFirstListItems(fragment).get(position)).get("withinTime").toString()+"天");
        feeText.setText(((Map) PlusSetFragment.getFirstListItems(fragment).get(position)).get("fee").toString()+"元");
        return v;
    }
}
