/*
 * Delete button of the time form. It starts TimeDeleteThread, and the result reaches the form's
 * handler as message 3.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.TelSetTimeFragment;

public class TimeDeleteListener implements View.OnClickListener {
    final TelSetTimeFragment owner;

    public TimeDeleteListener(TelSetTimeFragment telSetTimeFragment) {
        this.owner = telSetTimeFragment;
    }

    @Override
    public void onClick(View v) {
        new TimeDeleteThread(this).start();
    }
}
