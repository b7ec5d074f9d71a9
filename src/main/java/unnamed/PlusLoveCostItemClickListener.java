/*
 * Opens PlusLoveCostFragment for the tapped love-cost row, passing that entry's feeID and the
 * parent fragment. It hides the parent and records the change on the back stack, so back shows the
 * list again.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.PlusLoveCostFragment;
import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

import java.util.Map;

public class PlusLoveCostItemClickListener implements AdapterView.OnItemClickListener {

    final PlusSetFragment fragment;

    public PlusLoveCostItemClickListener(PlusSetFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        // Rows come from the second list, the one PlusLoveCostAdapter draws, so the position maps
        // straight to an index in it.
        fragmentTransaction.add(R.id.content_frame_setting, new PlusLoveCostFragment(((Map) PlusSetFragment.getSecondListItems(fragment).get(position)).get("feeID").toString(),fragment));
        fragmentTransaction.hide(fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
