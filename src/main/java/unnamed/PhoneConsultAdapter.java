/*
 * Supplies consultation rows from ConsultServiceTab's items, one map per row. Each call reads
 * tab.items afresh, so the list ConsultServiceHandler swaps in shows up after
 * notifyDataSetChanged.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class PhoneConsultAdapter extends BaseAdapter {
    
    final ConsultServiceTab tab;
    
    PhoneConsultAdapter(ConsultServiceTab tab) {
        super();
        this.tab = tab;
    }

    @Override
    public int getCount() {
        return tab.items.size();
    }

    @Override
    public Object getItem(int position) {
        return tab.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        LayoutInflater inflater = LayoutInflater.from(tab.fragment.getActivity());
        // A new row view is inflated on every call and convertView is not reused, so each row
        // starts empty.
        convertView = inflater.inflate(R.layout.consult_tab_unit, null);
        final TextView titleView = (TextView) convertView.findViewById(R.id.titleView);
        final TextView subtitleView = (TextView) convertView.findViewById(R.id.subtitleView);
        final TextView descView = (TextView) convertView.findViewById(R.id.descView);
        // Rows are numbered from 1, so position 0 gets the suffix "-1".
        titleView.setText("图文咨询服务-" + (position + 1));
        // times and fee are joined with a tab; for example, times 3 and fee 20 give "3次", a tab,
        // then "20元". Both keys must be present.
        subtitleView.setText(this.tab.items.get(position).get("times").toString() + "次\t" + this.tab.items.get(position).get("fee").toString() + "元");
        descView.setText(this.tab.items.get(position).get("createTime").toString());
        return convertView;
    }

}
