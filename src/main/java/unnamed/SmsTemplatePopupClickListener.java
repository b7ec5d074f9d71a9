package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AddSMSTemplateFragment;

public class SmsTemplatePopupClickListener implements View.OnClickListener {
    final AddSMSTemplateFragment fragment;

    public SmsTemplatePopupClickListener(AddSMSTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // A new popup is built on every click.
        final SmsOptionPopupWindow popup = new SmsOptionPopupWindow(fragment);
        // Names are shown here, and the item listener looks up selectedCodes at the picked
        // position, so both lists must share length and order.
        String[] choices = fragment.selectedNames.toArray(new String[fragment.selectedNames.size()]);
        popup.show(arg0, choices);
    }
}
