package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementListFragment;

/**
 * No action or endpoint is known for this button.
 */
public class PreciseConfirmClickListener implements View.OnClickListener {
    final PreciseManagementListFragment fragment;

    public PreciseConfirmClickListener(PreciseManagementListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
