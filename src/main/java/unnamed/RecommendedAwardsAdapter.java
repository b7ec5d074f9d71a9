/*
 * Feeds recommended-award entries to a list view, one row per map, showing the recommended name
 * and the payment followed by a unit string. Rows are inflated from the layout id given at
 * construction and cached through a view holder kept in the row's tag. The state label and the
 * layout are hidden when a row is created. setItems replaces the data and triggers a redraw.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.mine.recommendedawards.RecommendedAwardsMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendedAwardsAdapter extends BaseAdapter implements ListAdapter {
    final RecommendedAwardsMainFragment fragment;

    private Context context;
    private int layoutId;
    /**
     * Empty until setItems is called, so getCount returns 0 until then.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * Shared across calls; each getView reassigns it before use, so it refers to the row currently
     * being bound.
     */
    private RecommendedAwardsViewHolder holder = null;

    public RecommendedAwardsAdapter(RecommendedAwardsMainFragment fragment,
                                    Context context, int layoutId, List list) {
        this.fragment = fragment;
        this.context = context;
        // the list argument is not taken over; items are supplied through setItems
        this.items = items;
        this.layoutId = layoutId;
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
        super.notifyDataSetChanged();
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

        // With no recycled row, the row is inflated with parent for layout params but not
        // attached, and its child views are looked up once and kept in the holder.
        if (convertView == null) {
            synchronized (fragment) {
                convertView = fragment.getActivity().getLayoutInflater().inflate(layoutId, parent, false);
                holder = new RecommendedAwardsViewHolder(this);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.payment = (TextView) convertView.findViewById(R.id.payment);
                holder.state = (TextView) convertView.findViewById(R.id.state);
                holder.state.setVisibility(View.GONE);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
                holder.layout.setVisibility(View.INVISIBLE);
                convertView.setTag(holder);

            }
        } else {
            // A recycled row carries its holder in the tag, so the view lookups are skipped.
            holder = (RecommendedAwardsViewHolder) convertView.getTag();
        }
        holder.name.setText(items.get(position).get("recommendedName").toString());
        // The payment value's text is followed by the unit resource string; a payment of 50, for
        // example, shows as 50 plus that unit text.
        holder.payment.setText("" + items.get(position).get("payment").toString() + fragment.getString(R.string.unit_yuan));

        return convertView;
    }
}
