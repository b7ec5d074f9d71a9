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
        // Codes are shown here, but the item listener looks up selectedNames at the picked
        // position, so both lists must share length and order.
        String[] choices = fragment.selectedCodes.toArray(new String[fragment.selectedCodes.size()]);
        popup.show(arg0, choices);
    }
}
