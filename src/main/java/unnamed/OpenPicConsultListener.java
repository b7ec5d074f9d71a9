/*
 * Opens a SetPicConsultationFragment for the add button. Unlike a row click, it passes only the
 * tab and no item map.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.SetPicConsultationFragment;

class OpenPicConsultListener implements View.OnClickListener {
    
    final ConsultServiceTab tab;
    
    OpenPicConsultListener(ConsultServiceTab tab) {
        this.tab = tab;
    }
    
    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = tab.fragment.getFragmentManager().beginTransaction();
        SetPicConsultationFragment fragment = new SetPicConsultationFragment(tab);
        transaction.add(R.id.setContentView, fragment);
        transaction.hide(tab.fragment);
        // The back-stack entry lets the back key remove the new fragment and show the hidden tab
        // fragment again.
        transaction.addToBackStack(null);
        transaction.commit();
    }
    
}
