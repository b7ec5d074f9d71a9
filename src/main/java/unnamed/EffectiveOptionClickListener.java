/*
 * Opens a ReWriteSmsOptionPopup anchored to the clicked view and listing the fragment's choices;
 * OptionItemClickListener writes the pick back.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.ReWriteSMSFragment;

public class EffectiveOptionClickListener implements View.OnClickListener {

    final ReWriteSMSFragment fragment;

    public EffectiveOptionClickListener(ReWriteSMSFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new ReWriteSmsOptionPopup(fragment).showOptions(v, fragment.choices);
    }
}
