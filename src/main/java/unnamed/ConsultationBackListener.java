package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.ConsultationServerSettingMainFargment;

/**
 * Back button of the consultation settings screen; it acts like the system back key.
 */
public class ConsultationBackListener implements View.OnClickListener {
    final ConsultationServerSettingMainFargment fragment;

    public ConsultationBackListener(ConsultationServerSettingMainFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
