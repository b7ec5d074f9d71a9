/*
 * Save button listener that starts a new SmsTemplateSaveThread on every click, so repeated taps
 * send repeated save requests.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AddSMSTemplateFragment;

public class SmsTemplateSaveClickListener implements View.OnClickListener {
    final AddSMSTemplateFragment fragment;

    public SmsTemplateSaveClickListener(AddSMSTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new SmsTemplateSaveThread(this).start();
    }
}
