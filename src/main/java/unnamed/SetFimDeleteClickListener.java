/*
 * A click starts SetFimDeleteThread with this listener, and the thread reaches the fragment's id
 * and handler through it.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.SetFimConsultationFragment;

public class SetFimDeleteClickListener implements View.OnClickListener {

    final SetFimConsultationFragment fragment;

    public SetFimDeleteClickListener(SetFimConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
            new SetFimDeleteThread(this).start();
    }
}
