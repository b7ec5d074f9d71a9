/*
 * Starts a DeleteTemplateThread for the clicked row, so the delete request runs off the UI thread.
 */
package unnamed;

import android.view.View;

class DeleteTemplateClickListener implements View.OnClickListener {
    final SmsTemplateAdapter adapter;
    final int position;

    DeleteTemplateClickListener(SmsTemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        (new DeleteTemplateThread(this)).start();
    }
}
