/*
 * Backs a ListView with a list of string-keyed maps, one text row per map; the key shown is fixed
 * at construction by the request code, and the adapter only reads the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of the chooser: the hospital name (10003) or the department name (10004). The row id is
 * its position (the fragment indexes the items by it).
 */
public class ChooseListAdapter extends BaseAdapter {
	final Context context;
	final List<Map<String, Object>> items;
	/**
	 * Only 10004 selects deptName; every other value, 10003 included, selects hosName.
	 */
	final int requestCode;

	public ChooseListAdapter(Context context, List items, int requestCode) {
		this.context = context;
		this.items = items;
		this.requestCode = requestCode;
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
		// A recycled row is reused as is; inflating with the parent but attachToRoot false lets
		// the ListView add the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_list, parent, false);
		}
		// A map without the chosen key yields null, which is shown as an empty row.
		Object text = items.get(position).get(requestCode == 10004 ? "deptName" : "hosName");
		((TextView) convertView.findViewById(R.id.choose_list_item_text)).setText(text == null ? "" : text.toString());
		return convertView;
	}
}
