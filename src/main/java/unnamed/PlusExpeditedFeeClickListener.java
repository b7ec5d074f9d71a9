/*
 * Opens a PlusExpeditedFeeFragment over the plus-setting screen, hides that screen and records the
 * change on the back stack, so back returns to it.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.PlusExpeditedFeeFragment;
import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

public class PlusExpeditedFeeClickListener implements View.OnClickListener{

    final PlusSetFragment fragment;

    public PlusExpeditedFeeClickListener(PlusSetFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        // This constructor gets only the parent fragment and no fee id, unlike the row click path,
        // which opens an existing entry.
        fragmentTransaction.add(R.id.content_frame_setting, new PlusExpeditedFeeFragment(fragment));
        fragmentTransaction.hide(fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
