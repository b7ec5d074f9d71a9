/*
 * Backs the list of uploaded case records in UploadListFragment: each row shows a record's
 * caseName and its createTime formatted down to the minute. Rows are inflated once from layoutId
 * and later reused through a view holder stored in the row's tag. setItems swaps the whole data
 * set and asks the list to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.casehistory.uploadlist.UploadListFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadListAdapter extends BaseAdapter implements ListAdapter {
	final UploadListFragment fragment;
	private Context context;
	private int layoutId;
	private UploadListViewHolder holder = null;
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	public UploadListAdapter(UploadListFragment fragment, Context context, int layoutId, List itemList) {
		super();

		this.fragment = fragment;
		this.context = context;
		// The caller's list itself is kept, not copied, so changes the caller makes to it are what
		// the rows show once the list is redrawn.
		this.items = itemList;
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
		// Ids are positions, so an item's id changes when items before it are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			synchronized (fragment) {
				// The fragment's activity supplies the inflater, so the fragment must be attached
				// when a new row is created; passing false lets the ListView attach the row
				// itself.
				convertView = fragment.getActivity().getLayoutInflater().inflate(layoutId, parent, false);

				holder = new UploadListViewHolder(this);

				holder.nameView = (TextView) convertView.findViewById(R.id.item_case_history_1_qa_question_single_content);
				holder.timeView = (TextView) convertView.findViewById(R.id.item_case_history_bg_view_order_time_content);
				convertView.setTag(holder);
			}
		} else {
			holder = (UploadListViewHolder) convertView.getTag();
		}

		String pTime;

		holder.nameView.setText(items.get(position).get("caseName").toString());

		// fall back to the raw value when the time cannot be parsed
		try {
			pTime = DateUtil.formatDate(items.get(position).get("createTime").toString(), "yyyy-MM-dd HH:mm");
		} catch (ParseException e) {
			e.printStackTrace();
			pTime = items.get(position).get("createTime").toString();
		}
		holder.timeView.setText(pTime);

		return convertView;

	}

}
