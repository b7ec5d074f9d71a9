/*
 * Supplies list rows from FimConsultationCallback's items, one map per row. Each call reads
 * owner.items afresh, so replacing that list and notifying the adapter is enough to redisplay it.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class FamilyServiceAdapter extends BaseAdapter {
    
    final FimConsultationCallback owner;

    FamilyServiceAdapter(FimConsultationCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.items.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
        LayoutInflater inflater = LayoutInflater.from(owner.fragment.getActivity());
        // A new row view is inflated on every call and convertView is not reused, so no recycled
        // row keeps text from an earlier item.
        convertView = inflater.inflate(R.layout.consult_tab_unit, null);
        TextView titleView = (TextView) convertView.findViewById(R.id.titleView);
        TextView subtitleView = (TextView) convertView.findViewById(R.id.subtitleView);
        TextView descView = (TextView) convertView.findViewById(R.id.descView);
        // Rows are numbered from 1, so position 0 gives the suffix "-1".
        titleView.setText("家庭医生服务-" + (position + 1));
        // serviceNum, serviceDuration and serviceFee are joined with tabs. Each key must be
        // present, because toString is called on its value.
        subtitleView.setText(this.owner.items.get(position).get("serviceNum").toString() + "人\t" + this.owner.items.get(position).get("serviceDuration").toString() + "个月\t" + this.owner.items.get(position).get("serviceFee").toString() + "元");
        descView.setText(this.owner.items.get(position).get("createTime").toString());
        return convertView;
    }

}
