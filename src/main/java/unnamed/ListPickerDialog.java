/*
 * Shows a titled list of maps in a dialog and reports the tapped position to an
 * OnValueSelectedListener. The constructor only stores its arguments. onCreate builds the view and
 * wires ListPickerAdapter, which reads textKey and subTextKey from this dialog, and
 * ListPickerItemClickListener, which reads listener. The constructor does not set subTextKey.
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
import java.util.Map;

public class ListPickerDialog extends Dialog {
	private TextView titleView;
	private ListView listView;
	private ListPickerAdapter adapter;
	private List<Map<String, Object>> items;
	private String title;
	private Context context;
	String textKey;
	String subTextKey;
	OnValueSelectedListener listener;

	public ListPickerDialog(Context context, String title,
			List<Map<String, Object>> items, String textKey,
			OnValueSelectedListener listener) {
		super(context);
		this.title = title;
		this.context = context;
		this.items = items;
		this.textKey = textKey;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setContentView, because Android rejects window feature
		// requests once content is added. The layout supplies its own title view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_list_picker);
		titleView = (TextView) findViewById(R.id.dialog_id_title);
		titleView.setText(title);
		adapter = new ListPickerAdapter(this, context, items);
		listView = (ListView) findViewById(R.id.dialog_id_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListPickerItemClickListener(this));
	}
}
