package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.ReWriteSMSFragment;

public class TemplateNameClickListener implements View.OnClickListener {

    final ReWriteSMSFragment fragment;

    public TemplateNameClickListener(ReWriteSMSFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shows template names. The picked index is later used against selectedCodes, so both
        // lists must stay aligned.
        new ReWriteSmsOptionPopup(fragment).showOptions(v, fragment.selectedNames.toArray(new String[fragment.selectedNames.size()]));
    }
}
