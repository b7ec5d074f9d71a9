/*
 * Opens a PlusLoveCostFragment built with only the parent fragment and no fee id. The parent is
 * hidden and the change goes on the back stack, so back reveals the parent again.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.PlusLoveCostFragment;
import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

public class PlusSetLoveCostOpenClickListener implements View.OnClickListener{

    final PlusSetFragment fragment;

    public PlusSetLoveCostOpenClickListener(PlusSetFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_frame_setting, new PlusLoveCostFragment(fragment));
        fragmentTransaction.hide(fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
