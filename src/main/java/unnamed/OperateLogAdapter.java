/*
 * List adapter for operation-log rows, backed by a list of maps. setLogs replaces the list and
 * notifies the view. appendLogs only adds rows, so the caller must call notifyDataSetChanged, as
 * showMoreLogs does.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class OperateLogAdapter extends BaseAdapter {

	final OperateLogTabFactory owner;
	private List<Map<String, Object>> logs;
	private Context context;

	public OperateLogAdapter(OperateLogTabFactory operateLogTabFactory,
			Context context,
			List logs) {
		this.owner = operateLogTabFactory;
		this.context = context;
		this.logs = logs;
	}
	public void appendLogs(List<Map<String, Object>> date) {
		logs.addAll(date);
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
		// Row ids are just positions.
		return i;
	}

	public void setLogs(List<Map<String, Object>> logs) {
		this.logs = logs;
		super.notifyDataSetChanged();

	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		view = LayoutInflater.from(context).inflate(R.layout.aboutbedmanagement_operatelog_item, null);
		TextView memberName = (TextView) view.findViewById(R.id.tv_op_log_member_name);
		TextView operation = (TextView) view.findViewById(R.id.tv_op_log_operation);
		TextView createTime = (TextView) view.findViewById(R.id.tv_op_log_time);
		// Every row map needs non-null memberName, operation and createTime values, otherwise
		// toString throws NullPointerException.
		memberName.setText(logs.get(position).get("memberName").toString());
		operation.setText(logs.get(position).get("operation").toString());
		createTime.setText(logs.get(position).get("createTime").toString());
		return view;
	}
}
