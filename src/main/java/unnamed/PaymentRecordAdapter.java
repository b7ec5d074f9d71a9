/*
 * Feeds balance records to a list view. Each row shows the payment type's label, the user's
 * nickname, the amount marked as income or expenditure, and the creation time. Type labels come
 * from the fragment's filtered list of value/text pairs, and setItems replaces the records.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 适配器
public class PaymentRecordAdapter extends BaseAdapter implements
		ListAdapter {

	private Context context;
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private int layoutId;
	/**
	 * A single holder field is shared across calls, and getView reassigns it to the row being
	 * built or recycled.
	 */
	private RecordViewHolder holder = null;

	final MyBalanceMainFragment fragment;

	public PaymentRecordAdapter(MyBalanceMainFragment fragment, Context context,
			int layoutId, List items) {
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	/**
	 * Keeps a reference to the given list itself, not a copy, then asks the attached views to
	 * redraw.
	 */
	public void setItems(List<Map<String, Object>> dataItems) {
		this.items = dataItems;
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
		// Row ids are positions, so a row's id changes when items are inserted before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			synchronized (fragment) {
				convertView = fragment.getActivity().getLayoutInflater()
						.inflate(layoutId, parent, false);
				holder = new RecordViewHolder(this);
				holder.typeView = (TextView) convertView
						.findViewById(R.id.tv_mybalance_detail_type);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_mybalance_detail_username);
				holder.amountView = (TextView) convertView
						.findViewById(R.id.tv_mybalance_detail_money);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_mybalance_detail_time);
				convertView.setTag(holder);
			}

		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}

		int pType = Integer.valueOf(items.get(position).get("paymentType")
				.toString());
		System.out.println(pType);
		// Clearing the label first keeps a recycled row from showing the previous record's type
		// when no filtered entry matches.
		holder.typeView.setText("");
		for (int i = 0; i < MyBalanceMainFragment.getFilteredList(fragment)
				.size(); i++) {
			// An entry matches when its value, parsed as an int, equals this record's paymentType,
			// and the first match wins.
			if (Integer.valueOf(
					((Map) MyBalanceMainFragment.getFilteredList(fragment).get(i))
							.get("value").toString()).intValue() == pType) {
				holder.typeView.setText(((Map) MyBalanceMainFragment
						.getFilteredList(fragment).get(i)).get("text")
						.toString());
				break;
			}
		}

		holder.nameView.setText(items.get(position).get("nickName").toString());
		switch (Integer.valueOf(items.get(position).get("isIncome").toString())) {
		case 0:
			holder.amountView.setText("支出 "
					+ items.get(position).get("payment").toString() + "元");
			break;
		case 1:
			holder.amountView.setText("收入 "
					+ items.get(position).get("payment").toString() + "元");
			break;
		}

		holder.timeView.setText(items.get(position).get("createTime")
				.toString());

		return convertView;
	}

}
