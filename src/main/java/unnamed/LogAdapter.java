/*
 * Backs the operation log list with a list of maps, one row per log entry, building each row's
 * three text views from its map. setItems replaces the list and redraws; addItems appends into the
 * current list.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.BedManagerActivity;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.LogFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Rows of LogFragment's operation log (memberName, operation, createTime).
 */
public class LogAdapter extends BaseAdapter {

	final LogFragment owner;
	/**
	 * Held by reference, so addItems adds to this same list object.
	 */
	private List<Map<String, Object>> logs;
	private BedManagerActivity context;

	public LogAdapter(LogFragment logFragment, BedManagerActivity context,
			List<Map<String, Object>> logs) {
		this.owner = logFragment;
		this.context = context;
		this.logs = logs;
	}

	/**
	 * Only appends; the list view learns of the new rows on the next notifyDataSetChanged.
	 */
	public void addItems(List<Map<String, Object>> items) {
		logs.addAll(items);
	}

	public void setItems(List<Map<String, Object>> items) {
		this.logs = items;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return logs.size();
	}

	@Override
	public Object getItem(int i) {
		return logs.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// A new row is inflated on every call instead of reusing the recycled view; each of the
		// three keys must be present, since toString() is called on its value.
		view = LayoutInflater.from(context).inflate(R.layout.aboutbedmanagement_operatelog_item, null);
		TextView memberName = (TextView) view.findViewById(R.id.tv_op_log_member_name);
		TextView operation = (TextView) view.findViewById(R.id.tv_op_log_operation);
		TextView createTime = (TextView) view.findViewById(R.id.tv_op_log_time);
		memberName.setText(logs.get(position).get("memberName").toString());
		operation.setText(logs.get(position).get("operation").toString());
		createTime.setText(logs.get(position).get("createTime").toString());
		return view;
	}
}
