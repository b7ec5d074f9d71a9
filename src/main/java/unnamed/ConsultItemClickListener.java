/*
 * Opens a SetPicConsultationFragment for a tapped row, passing the tab and that row's map, and
 * shows it over the tab's host fragment in a single back-stack transaction.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.serversetting.SetPicConsultationFragment;

class ConsultItemClickListener implements AdapterView.OnItemClickListener {
    
    final ConsultServiceTab tab;
    
    ConsultItemClickListener(ConsultServiceTab tab) {
        this.tab = tab;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentTransaction transaction = tab.fragment.getFragmentManager().beginTransaction();
        // position indexes tab.items directly, which lines up because PhoneConsultAdapter draws
        // its rows from that same list.
        SetPicConsultationFragment fragment = new SetPicConsultationFragment(tab, tab.items.get(position));
        transaction.add(R.id.setContentView, fragment);
        transaction.hide(tab.fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    
}
