/*
 * Click handler that starts ExpeditedFeeDeleteThread. The click returns at once, and the outcome
 * comes back through the fragment's handler as message 3.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusExpeditedFeeFragment;

public class ExpeditedFeeDeleteListener implements View.OnClickListener {
    
    final PlusExpeditedFeeFragment fragment;
    
    public ExpeditedFeeDeleteListener(PlusExpeditedFeeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        ExpeditedFeeDeleteThread deleteThread = new ExpeditedFeeDeleteThread(this);
        deleteThread.start();
    }
    
}
