/*
 * Opens ChoicePlusTimeFragment with the parent fragment and its current type names, the array
 * PlusSetHandler built from the times field. It then hides the parent and pushes the change on the
 * back stack.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.ChoicePlusTimeFragment;
import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

public class PlusSetTimeClickListener implements View.OnClickListener{

    final PlusSetFragment fragment;

    public PlusSetTimeClickListener(PlusSetFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_frame_setting, new ChoicePlusTimeFragment(fragment,PlusSetFragment.getTypeNames(fragment)));
        fragmentTransaction.hide(fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
