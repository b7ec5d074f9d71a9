/*
 * Shows a titled list of objects in a dialog and passes the tapped position to an
 * IndexSelectListener. It reuses the list-picker layout. onCreate wires ObjectListAdapter for
 * display and ObjectListItemClickListener, which reads listener and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.List;

public class ObjectListDialog extends Dialog {
	private TextView titleView;
	private ListView listView;
	private ObjectListAdapter adapter;
	private List<Object> items;
	private String title;
	private Context context;
	IndexSelectListener listener;

	public ObjectListDialog(Context context, String title, List<Object> items,
			IndexSelectListener listener) {
		super(context);
		this.title = title;
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setContentView, as Android requires; the layout has its own
		// title view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_list_picker);
		titleView = (TextView) findViewById(R.id.dialog_id_title);
		titleView.setText(title);
		adapter = new ObjectListAdapter(this, context, items);
		listView = (ListView) findViewById(R.id.dialog_id_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ObjectListItemClickListener(this));
	}
}
