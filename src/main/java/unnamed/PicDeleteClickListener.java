/*
 * Starts an OnlineDeleteThread on each tap, so the deletion request runs off the UI thread and its
 * result returns to the fragment's handler as code 3.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.SetPicConsultationFragment;

public class PicDeleteClickListener implements View.OnClickListener {
    final SetPicConsultationFragment fragment;

    public PicDeleteClickListener(SetPicConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new OnlineDeleteThread(this)
                .start();
    }
}
