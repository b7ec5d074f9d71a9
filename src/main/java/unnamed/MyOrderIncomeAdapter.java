/*
 * List adapter that renders income entries into rows showing a type name, an amount and a
 * formatted time; each entry is a map taken from a server reply. The order handler swaps in the
 * backing list through setItems, which triggers a redraw. getView inflates a row once and then
 * reuses it through the IncomeViewHolder stored in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.order.MyOrderMainFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for income items.
 * 
 */
public class MyOrderIncomeAdapter extends BaseAdapter implements ListAdapter {

    final MyOrderMainFragment fragment;

    private Context context; 
    private int itemLayoutRes;
    /**
     * This is a scratch field that getView reassigns on every call. It only holds the holder of
     * the row currently being bound.
     */
    private IncomeViewHolder viewHolder = null;

    /**
     * The constructor always overwrites this initial list with its argument. A null list passed to
     * the constructor therefore makes getCount throw.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

    public MyOrderIncomeAdapter(MyOrderMainFragment fragment, Context context, int itemLayoutRes, List items) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        this.itemLayoutRes = itemLayoutRes;
    }

    /**
     * Keeps the caller's list object itself, so the adapter and its owner share one list from here
     * on.
     */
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
        // The position doubles as the id, so an id follows the row slot rather than the entry once
        // the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currRow = convertView;
        // A null convertView means no recycled row is available. A fresh row is then inflated and
        // given a new holder as its tag; recycled rows take the holder back from the tag instead.
        if (currRow == null) {
            synchronized (fragment) {
                // Inflated with attachToRoot false so the parent list attaches the row itself.
                currRow = fragment.getActivity().getLayoutInflater()
                        .inflate(itemLayoutRes, parent, false);
                viewHolder = new IncomeViewHolder(this);
                viewHolder.typeNameView = (TextView) currRow.findViewById(R.id.tv_what);
                viewHolder.amountView = (TextView) currRow.findViewById(R.id.tv_income);
                viewHolder.timeView = (TextView) currRow.findViewById(R.id.tv_time);

                currRow.setTag(viewHolder);
            }
        } else {
            viewHolder = (IncomeViewHolder) currRow.getTag();
        }

        // bind data
        viewHolder.typeNameView.setText(items.get(position).get("typeName")
                .toString());
        // Each field is read with toString, so an entry missing typeName, amount or createTime
        // throws while binding. The amount gets a fixed label in front.
        viewHolder.amountView.setText("收入 " + items.get(position).get("amount")
                .toString());

        String createTime = null;
        // Tries to reformat the raw createTime as yyyy-MM-dd HH:mm. On ParseException the raw text
        // is shown unchanged, so the row always gets some time text.
        try {
            createTime = DateUtil.formatDate(items.get(position).get("createTime")
                    .toString(), "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            createTime = items.get(position).get("createTime")
                    .toString();
            e.printStackTrace();
        }
        // A fixed suffix follows the time, whichever of the two forms it took.
        viewHolder.timeView.setText(createTime + " 购买");

        return currRow;
    }

}
