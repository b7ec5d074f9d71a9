/*
 * Renders gift orders in the gift fragment's list. Each map becomes a row with the order id,
 * creation time, amount, message and sender, a picture loaded through the fragment's image loader,
 * a state label and an action button. The constructor installs the image loader on the fragment.
 * setItems replaces the data and toggles the fragment's empty view. getView picks the label, the
 * button text and the button's visibility from orderState, and routes button clicks to the
 * fragment with the row position in the tag.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.mine.regardgift.RegardGiftMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegardGiftAdapter extends BaseAdapter implements ListAdapter {
    final RegardGiftMainFragment fragment;

    private Context context;
    private int layoutId;
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private RegardGiftViewHolder holder = null;

    public RegardGiftAdapter(RegardGiftMainFragment fragment, Context context, int layoutId,
                             List items) {
        this.fragment = fragment;
        this.context = context;
        // Uses the caller's list as given, so it must not be null by the time getCount is first
        // called.
        this.items = items;
        this.layoutId = layoutId;
        // getView reads the loader back from the fragment, so the adapter and the fragment share
        // this one loader instance.
        RegardGiftMainFragment.setImageLoader(fragment, ImageLoaderHelper.getInstance());
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
        // An empty list shows the fragment's empty view and a non-empty list hides it; this
        // happens before the redraw.
        if (items.isEmpty()) {
            RegardGiftMainFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        } else {
            RegardGiftMainFragment.getEmptyView(fragment).setVisibility(View.GONE);
        }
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

        // With no recycled row, the row is inflated without being attached, and every child view
        // is looked up once into a new holder stored in the tag.
        if (convertView == null) {
            synchronized (fragment) {
                convertView = fragment.getActivity().getLayoutInflater().inflate(layoutId, parent, false);
                holder = new RegardGiftViewHolder(this);
                holder.orderId = (TextView) convertView.findViewById(R.id.order_id);
                holder.createTime = (TextView) convertView.findViewById(R.id.create_time);
                holder.amount = (TextView) convertView.findViewById(R.id.amount);
                holder.message = (TextView) convertView.findViewById(R.id.message);
                holder.fromName = (TextView) convertView.findViewById(R.id.from_name);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.stateLabel = (TextView) convertView.findViewById(R.id.state_label);
                holder.picture = (ImageView) convertView.findViewById(R.id.picture);
                holder.action = (Button) convertView.findViewById(R.id.action);
                convertView.setTag(holder);
            }
        } else {
            holder = (RegardGiftViewHolder) convertView.getTag();
        }
        // giftPicture must be present in the map, because toString is called on it.
        RegardGiftMainFragment.getImageLoader(fragment).displayImage(holder.picture,
                items.get(position).get("giftPicture").toString(),
                R.drawable.patient_pic_big);

        holder.orderId.setText(items.get(position).get("orderID").toString());
        holder.createTime.setText(items.get(position).get("createTime").toString());
        holder.amount.setText(items.get(position).get("amount").toString());
        holder.message.setText(items.get(position).get("giftMessage").toString());
        holder.fromName.setText(items.get(position).get("fromName").toString());

        // The status view is hidden on every row, whatever the state.
        holder.status.setVisibility(View.GONE);

        holder.action.setOnClickListener(fragment);
        // The position tag tells the fragment's click handler which row's button was pressed. It
        // is reset on each bind, so a recycled row reports its current position.
        holder.action.setTag(Integer.valueOf(position));


        // orderState must parse as an integer; a non-numeric value throws NumberFormatException
        // here.
        int state = Integer.valueOf(items.get(position).get("orderState").toString());
        System.out.println(state);
        // Visibility is reset on each bind because cases 2 to 4 hide the button, and a recycled
        // row would otherwise keep it hidden.
        holder.action.setVisibility(View.VISIBLE);
        switch (state) {
            case 0://待确认
                holder.stateLabel.setText("待确认");
                holder.action.setText("确认");
                break;
            case 1://待执行
                holder.stateLabel.setText("待执行");
                holder.action.setText("执行");
                break;
            // State 2 gets an empty label and a hidden button; its button text is set but never
            // shown.
            case 2:
                holder.stateLabel.setText("");
                holder.action.setText("删除");
                holder.action.setVisibility(View.GONE);
                break;
            case 3://待支付
                holder.stateLabel.setText("待支付");
                holder.action.setText("删除");
                holder.action.setVisibility(View.GONE);
                break;
            case 4://无效
                holder.stateLabel.setText("无效");
                holder.action.setText("删除");
                holder.action.setVisibility(View.GONE);
                break;
            case 5://全部
                holder.stateLabel.setText("全部");
                holder.action.setText("全部");
                break;
            // An unknown state clears the label and the button text but leaves the button visible.
            default:
                holder.stateLabel.setText("");
                holder.action.setText("");
        }

        return convertView;
    }
}
