package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementListFragment;

/**
 * A tap on a bed row opens the operation popup for that bed.
 */
public class PreciseItemClickListener implements AdapterView.OnItemClickListener {
    final PreciseManagementListFragment fragment;

    public PreciseItemClickListener(PreciseManagementListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new BedOperationPopup(fragment).showPopup(view, fragment.beds.get(position).get("bedID").toString());
    }
}
