/*
 * Back-button click handler for PlusExpeditedFeeFragment. It forwards to the hosting activity's
 * onBackPressed, so it acts like the system back key.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusExpeditedFeeFragment;

public class ExpeditedFeeBackListener implements View.OnClickListener {
    
    final PlusExpeditedFeeFragment fragment;
    
    public ExpeditedFeeBackListener(PlusExpeditedFeeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
    }
    
}
