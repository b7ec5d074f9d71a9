/*
 * Opens the time form for a tapped row. The time entry at that position in the owner's timeItems
 * is passed, together with the owner, to a new TelSetTimeFragment. That fragment is added over the
 * list while the list fragment is hidden.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.serversetting.TelSetTimeFragment;

import java.util.Map;

class TelSetTimeItemClickListener implements AdapterView.OnItemClickListener {
    final ServerSettingTabFactory owner;

    TelSetTimeItemClickListener(ServerSettingTabFactory telSetListFragment) {
        this.owner = telSetListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentManager fragmentmanager = this.owner.fragment.getFragmentManager();
        FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
        // The tapped position indexes timeItems directly, which matches TimeListAdapter's
        // position-based ids.
        fragmenttransaction.add(R.id.birth_input_layout, new TelSetTimeFragment(this.owner, (Map) this.owner.timeItems.get(position)));
        // Hiding the list instead of replacing it keeps the list fragment alive. Putting the
        // transaction on the back stack makes back undo both the add and the hide, so the list
        // shows again.
        fragmenttransaction.hide(this.owner.fragment);
        fragmenttransaction.addToBackStack(null);
        fragmenttransaction.commit();
    }
}
