/*
 * Feeds a list view from the fragment's second list of love-cost entries. It reads the list
 * through PlusSetFragment.getSecondListItems on every call, so a notifyDataSetChanged after
 * PlusSetHandler replaces the list is enough. Rows use the same item layout and the same within
 * and fee text views as the expedited-fee adapter.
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

public class PlusLoveCostAdapter extends BaseAdapter {

    final PlusSetFragment fragment;

    private PlusLoveCostAdapter(PlusSetFragment fragment) {
        this.fragment=fragment;
    }

    public PlusLoveCostAdapter(PlusSetFragment fragment, PlusSetHandler handler) {
        this(fragment);
    }

    @Override
    public int getCount() {
        return PlusSetFragment.getSecondListItems(fragment).size();
    }

    @Override
    public Object getItem(int position) {
        return PlusSetFragment.getSecondListItems(fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(fragment.getActivity());
        View v = layoutInflater.inflate(R.layout.doctor_plus_second_list_item_layout,null);
        System.out.println(PlusSetFragment.getSecondListItems(fragment).get(position));
        TextView lovedayText = (TextView) v.findViewById(R.id.within);
        TextView feeText = (TextView) v.findViewById(R.id.fee);
        // The first text shows loveDayStart and loveDayEnd joined by a separator and a newline, so
        // a range from 1 to 5 shows 1 on one line and 5 below it. Both keys must be present in
        // each map.
        lovedayText.setText(((Map) PlusSetFragment.getSecondListItems(fragment).get(position)).get("loveDayStart").toString()+"至 \n"+((Map) PlusSetFragment.getSecondListItems(fragment).get(position)).get("loveDayEnd").toString());
        feeText.setText(((Map) PlusSetFragment.getSecondListItems(fragment).get(position)).get("fee").toString()+"元");
        return v;
    }
}
