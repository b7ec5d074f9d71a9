/*
 * Reloads the precise view for whatever date the date field holds when the query button is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementFragment;

public class PreciseQueryClickListener implements View.OnClickListener {
    final PreciseManagementFragment fragment;

    public PreciseQueryClickListener(PreciseManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
