/*
 * Back-button click handler for PlusLoveCostFragment. It forwards to the hosting activity's
 * onBackPressed, so it acts like the system back key.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusLoveCostFragment;

public class LoveCostBackListener implements View.OnClickListener {
    
    final PlusLoveCostFragment fragment;
    
    public LoveCostBackListener(PlusLoveCostFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
    }
    
}
