/*
 * Opens the SMS option popup under the clicked view with the fragment's choices array;
 * SmsOptionItemClickListener then acts on the pick according to the anchor's id.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AddSMSTemplateFragment;

public class SmsTemplateDropdownClickListener implements View.OnClickListener {
    final AddSMSTemplateFragment fragment;

    public SmsTemplateDropdownClickListener(AddSMSTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        final SmsOptionPopupWindow popup = new SmsOptionPopupWindow(fragment);
        popup.show(arg0, fragment.choices);
    }
}
