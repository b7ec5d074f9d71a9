/*
 * Handles a tap by calling the host activity's onBackPressed, so leaving works as if Back had been
 * pressed, including popping any back stack entry.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.SetPicConsultationFragment;

public class PicBackClickListener implements View.OnClickListener {
    final SetPicConsultationFragment fragment;

    public PicBackClickListener(SetPicConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
