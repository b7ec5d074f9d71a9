/*
 * Opens PlusExpeditedFeeFragment for the tapped expedited-fee row, passing that entry's feeID and
 * the parent fragment. It then hides the parent and pushes the change on the back stack.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.PlusExpeditedFeeFragment;
import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

import java.util.Map;

public class PlusExpeditedFeeItemClickListener implements AdapterView.OnItemClickListener {

    final PlusSetFragment fragment;

    public PlusExpeditedFeeItemClickListener(PlusSetFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        // The position indexes the same first list the adapter draws from, so the tapped row and
        // the map read here match while that list is unchanged.
        fragmentTransaction.add(R.id.content_frame_setting, new PlusExpeditedFeeFragment(((Map) PlusSetFragment.getFirstListItems(fragment).get(position)).get("feeID").toString(),fragment));
        fragmentTransaction.hide(fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
