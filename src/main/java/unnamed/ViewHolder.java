/*
 * Caches one list row's widgets on the row view's tag, so ConfirmListAdapter looks them up by id
 * only when the row is inflated.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final ConfirmListAdapter adapter;
	ViewHolder(ConfirmListAdapter adapter){
		this.adapter = adapter;
	}
	
	TextView typeText;
    ImageView picture;
    TextView nickText;
    TextView nameText;
    TextView serviceText;
    Button confirmButton;
    Button cancelButton;
}
