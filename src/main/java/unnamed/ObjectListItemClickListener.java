/*
 * Reports the tapped row's position to the dialog's IndexSelectListener, then dismisses the
 * dialog. The listener therefore runs while the dialog is still showing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ObjectListItemClickListener implements AdapterView.OnItemClickListener {
    final ObjectListDialog dialog;

    ObjectListItemClickListener(ObjectListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        dialog.listener.onItemSelected(position);
        dialog.dismiss();
    }
}
