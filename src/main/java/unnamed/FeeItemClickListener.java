/*
 * Opens TelSetFeeFragment for a tapped fee row, passing the factory and that row's telSEQ value,
 * and places it in birth_input_layout while the main settings fragment is hidden.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.TelSetFeeFragment;

class FeeItemClickListener implements AdapterView.OnItemClickListener {
    final ServerSettingTabFactory owner;

    FeeItemClickListener(ServerSettingTabFactory pOwner) {
        owner = pOwner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        FragmentTransaction lTransaction = owner.fragment.getFragmentManager()
                .beginTransaction();
        // position indexes owner.feeItems, which is read at click time, so it follows the list
        // TabDataHandler last assigned.
        lTransaction
                .add(R.id.birth_input_layout, new TelSetFeeFragment(owner,
                        owner.feeItems.get(position).get("telSEQ")
                                .toString()));
        lTransaction.hide(owner.fragment);
        // The back stack entry lets Back undo both the add and the hide.
        lTransaction.addToBackStack(null);
        lTransaction.commit();

    }
}
