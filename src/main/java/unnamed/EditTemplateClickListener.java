/*
 * Opens ReWriteSMSFragment for the template in the clicked row, placing it in the bed-management
 * frame.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.ReWriteSMSFragment;

class EditTemplateClickListener implements View.OnClickListener {
    final SmsTemplateAdapter adapter;
    final int position;

    EditTemplateClickListener(SmsTemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FragmentManager manager = this.adapter.owner.activity.getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        ReWriteSMSFragment fragment = new ReWriteSMSFragment();
        // The editor gets the template map found at this row's position at click time.
        fragment.setTemplate(this.adapter.owner.templates.get(this.position));
        // add, not replace, leaves whatever is already in frame_about_bed in place underneath the
        // editor.
        transaction.add(R.id.frame_about_bed, fragment);
        // The transaction goes on the back stack, so a back action, including onBackPressed in
        // SmsTemplateListHandler, removes the fragment.
        transaction.addToBackStack((String) null);
        // commit schedules the transaction; the editor appears once the main thread runs it.
        transaction.commit();
    }
}
