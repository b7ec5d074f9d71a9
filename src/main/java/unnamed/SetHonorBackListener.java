/*
 * Click handler that sends the honor fragment's activity through its back handling, like pressing
 * the system back key.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.SetHonorFragment;

public class SetHonorBackListener implements View.OnClickListener {
    final SetHonorFragment fragment;

    public SetHonorBackListener(SetHonorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
