/*
 * Reports the tapped row's position to the dialog's OnValueSelectedListener, then dismisses the
 * dialog. The listener therefore runs while the dialog is still showing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ListPickerItemClickListener implements AdapterView.OnItemClickListener {
    final ListPickerDialog dialog;

    ListPickerItemClickListener(ListPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        dialog.listener.onValueSelected(position);
        dialog.dismiss();
    }
}
