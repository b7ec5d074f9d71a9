/*
 * Back control for the consultation screen: a click forwards to the host activity's onBackPressed,
 * so it acts as the system back key would.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.SetFimConsultationFragment;

public class SetFimBackClickListener implements View.OnClickListener {

    final SetFimConsultationFragment fragment;

    public SetFimBackClickListener(SetFimConsultationFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
