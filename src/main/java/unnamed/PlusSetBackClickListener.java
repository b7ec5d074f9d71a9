/*
 * Back control for the plus-setting screen: a click forwards to the host activity's onBackPressed,
 * so it acts as the system back key would.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

public class PlusSetBackClickListener implements View.OnClickListener{

    final PlusSetFragment fragment;

    public PlusSetBackClickListener(PlusSetFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
