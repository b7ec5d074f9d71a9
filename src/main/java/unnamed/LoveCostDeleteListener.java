/*
 * Click handler that starts LoveCostDeleteThread. The click returns at once, and the result
 * arrives as message 3 on the fragment's handler.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusLoveCostFragment;

public class LoveCostDeleteListener implements View.OnClickListener {
    
    final PlusLoveCostFragment fragment;
    
    public LoveCostDeleteListener(PlusLoveCostFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        LoveCostDeleteThread deleteThread = new LoveCostDeleteThread(this);
        deleteThread.start();
    }
    
}
