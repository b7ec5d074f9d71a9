/*
 * Save handler for the rough management screen. Each click starts a BedInfoUpdateThread and passes
 * it this listener, whose fragment field is its only state.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoughManagementFragment;

public class RoughSaveClickListener implements View.OnClickListener {

    final RoughManagementFragment fragment;

    public RoughSaveClickListener(RoughManagementFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new BedInfoUpdateThread(this).start();
    }
}
