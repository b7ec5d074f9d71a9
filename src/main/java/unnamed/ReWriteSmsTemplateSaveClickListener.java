/*
 * Save button of the SMS template form: each tap starts a new SmsTemplateUpdateThread, which is
 * handed this listener.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.ReWriteSMSFragment;

public class ReWriteSmsTemplateSaveClickListener implements View.OnClickListener {

    final ReWriteSMSFragment fragment;

    public ReWriteSmsTemplateSaveClickListener(ReWriteSMSFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        new SmsTemplateUpdateThread(this).start();
    }
}
